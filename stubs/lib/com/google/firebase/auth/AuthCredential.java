// Stand-in for firebase-auth's AuthCredential (the library is not served): the credential GoogleAuthProvider makes
// from a Google sign-in result, handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
