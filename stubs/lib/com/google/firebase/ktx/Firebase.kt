// Stand-in for com.google.firebase.ktx.Firebase, the receiver of the ktx extensions (Firebase.database). The served
// firebase-common has it only as com.google.firebase.Firebase, and firebase-common-ktx no longer carries it.
package com.google.firebase.ktx

object Firebase
