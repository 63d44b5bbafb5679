// Stand-in for firebase-database's Transaction (the library is not served): written from the app's callers.
// DatabaseReference.runTransaction hands the handler the node's current value; a success result writes the
// MutableData back, an abort leaves the node as it was.
package com.google.firebase.database;

public class Transaction {
    private Transaction() {
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        private final Object node;

        private Result(boolean success, Object node) {
            this.success = success;
            this.node = node;
        }

        public boolean isSuccess() {
            return success;
        }

        Object getNode() {
            return node;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(true, resultData.rootNode());
    }

    public static Result abort() {
        return new Result(false, null);
    }
}
