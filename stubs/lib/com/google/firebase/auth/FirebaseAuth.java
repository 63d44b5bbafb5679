// Stand-in for firebase-auth's FirebaseAuth (the library is not served), written from the app's callers. It reaches
// no sign-in host and verifies no token: signInWithCredential accepts the credential GoogleAuthProvider made and signs
// in a local user whose uid is derived from the token, so the app's Google sign-in path runs to its end. The real
// check of the token with Firebase's servers does not happen here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (!(credential instanceof GoogleAuthProvider.GoogleCredential)) {
            return Tasks.forException(new IllegalArgumentException("Unsupported credential: " + credential));
        }
        GoogleAuthProvider.GoogleCredential google = (GoogleAuthProvider.GoogleCredential) credential;
        FirebaseUser user = new FirebaseUser(uidFor(google.idToken != null ? google.idToken : google.accessToken));
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * The uid is the first 14 bytes of the token's SHA-256 in hex, so a new token for the same
     * Google account gives a new uid, where Firebase keeps one uid per account.
     */
    private static String uidFor(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 14; i++) uid.append(String.format("%02x", digest[i]));
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
