/*
 * A one-argument function that takes a Void result and does nothing.
 */
package com.cytarel.faith.ui.shorts

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object CommentsFunctionVoidLambda1 : Lambda<Unit>(1) , Function1<Void?, Unit> {

        override fun invoke(value: Void?) {

        }
    }
