/*
 * Name and value pair used by XmlNode. The name is fixed at construction; the value can be
 * replaced and is written out through string concatenation.
 */
package com.sydedex.mapapi;

final class XmlAttribute {
    private String name;
    private Object value;

    public XmlAttribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }
}
