// Stand-in for firebase-database-ktx's Firebase.database (the library is not served): the app's entry point
// `Firebase.database`, the same instance as FirebaseDatabase.getInstance().
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
