/*
 * Builds an XML document as a tree of nodes, each with a tag, attributes, optional text and
 * children, and renders it to a string. setAttribute keeps attribute names unique ignoring case.
 * toXml prepends the XML declaration and renders the tree recursively through appendXml. It passes
 * empty indent and line-break strings, so the output is a single line.
 */
package com.sydedex.mapapi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Построитель Xml
 * <node tag = attr1 = .. attr2 = ..>text</node>
 */
final class XmlNode {
    private static String HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

    private Object text;
    private String tagName;
    private List attributes;
    private List children;

    public XmlNode(String tagName) {
        this.tagName = tagName;
    }

    public final void setText(Object text) {
        this.text = text;
    }

    public final void setAttribute(String name, Object value) {
        if (attributes == null)
            attributes = new ArrayList();

        XmlAttribute existing = null;

        for (Iterator iterator = attributes.iterator(); iterator.hasNext(); ) {
            XmlAttribute candidate = (XmlAttribute) iterator.next();
            // Matching ignores case, so setting "ID" and then "id" keeps one attribute named "ID"
            // holding the second value.
            if (name.equalsIgnoreCase(candidate.getName())) {
                existing = candidate;
                break;
            }
        }

        if (existing == null) {
            XmlAttribute attribute = new XmlAttribute(name, value);
            attributes.add(attribute);
        } else
            existing.setValue(value);
    }

    public final void addChild(XmlNode node) {
        if (children == null)
            children = new ArrayList();
        children.add(node);
    }

    public final String toXml() {
        return HEADER + appendXml("", "", 0);
    }

    private final String appendXml(String tabString, String ln, int gap) {
        String space = "";

        // The indent is tabString repeated once per nesting level.
        for (int level = 0; level < gap; ++level)
            space = space + tabString;

        StringBuffer buffer = new StringBuffer();
        buffer.append(space + "<" + this.tagName);
        XmlAttribute attribute;
        Iterator iterator;

        // The loop body fetches the next attribute and the update clause appends it as
        // name="value", so attributes appear once each, in insertion order.
        if (attributes != null)
            for (iterator = attributes.iterator(); iterator.hasNext(); buffer.append(" " + attribute.getName() + "=\"" + attribute.getValue() + "\""))
                attribute = (XmlAttribute) iterator.next();

        if (children == null) {
            // A leaf without text closes itself; one with text prints it inline, as in <a
            // x="1">t</a>.
            if (text == null) {
                buffer.append("/>" + ln);
            }
            else {
                buffer.append(">");
                buffer.append(text);
                buffer.append("</" + tagName + ">" + ln);
            }
        }
        else {
            // When children exist, the node's text is not written at all.
            buffer.append(">" + ln);
            XmlNode node;
            // The same update-clause pattern as above, with each child rendered one level deeper.
            for (iterator = children.iterator(); iterator.hasNext(); buffer.append(node.appendXml(tabString, ln, gap + 1)))
                node = (XmlNode) iterator.next();

            buffer.append(space + "</" + tagName + ">" + ln);
        }

        return buffer.toString();
    }
}
