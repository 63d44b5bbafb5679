// Stand-in for firebase-database's DatabaseException (the library is not served): thrown for values that cannot be
// converted and for invalid paths, and returned by DatabaseError.toException().
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
