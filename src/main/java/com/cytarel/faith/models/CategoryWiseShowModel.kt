/*
 * An empty class with no fields or behaviour of its own.
 */
package com.cytarel.faith.models

class CategoryWiseShowModel
