// Stand-in for firebase-auth's AuthResult (the library is not served): the result of signInWithCredential.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
