// Stand-in for firebase-database's MutableData (the library is not served): written from the app's callers. It holds
// the value a transaction handler reads and replaces.
package com.google.firebase.database;

public class MutableData {
    private Object node;

    MutableData(Object node) {
        this.node = node;
    }

    Object rootNode() {
        return node;
    }

    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.convert(node, valueType);
    }

    public void setValue(Object value) {
        node = ValueMapper.toNode(value);
    }

    @Override
    public String toString() {
        return "MutableData { value = " + getValue() + " }";
    }
}
