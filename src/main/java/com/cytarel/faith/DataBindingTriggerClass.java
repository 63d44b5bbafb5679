/*
 * Empty public class that declares no fields, methods or constructors.
 */
package com.cytarel.faith;

public class DataBindingTriggerClass {
}
