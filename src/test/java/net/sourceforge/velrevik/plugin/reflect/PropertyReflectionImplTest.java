/*
 * Tests PropertyReflectionImpl, which resolves a dot-separated path against an object, step by
 * step, through public fields and getters. Node mixes both: next is a public field, while name is
 * reachable only through getName.
 */
package net.sourceforge.velrevik.plugin.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PropertyReflectionImplTest {

    public static class Node {
        public Node next;
        /**
         * Private, so the path element "name" has to resolve through getName rather than the
         * field.
         */
        private final String name;

        Node(String name, Node next) {
            this.name = name;
            this.next = next;
        }

        public String getName() {
            return name;
        }
    }

    private final PropertyReflection reflection = new PropertyReflectionImpl();

    @Test
    public void walksFieldsAndGettersAlongThePath() throws Exception {
        Node node = new Node("outer", new Node("inner", null));

        // "next" is read as a field, then "name" through the inner node's getter.
        assertEquals("inner", reflection.getValue(node, "next.name"));
        // a null part ends the walk, whatever the rest of the path names
        assertNull(reflection.getValue(node, "next.next.name.unknown"));
    }

    @Test
    public void failsOnEmptyElement() {
        try {
            // The doubled dot gives an empty element; the exception's cause carries the specific
            // message.
            reflection.getValue(new Node("outer", new Node("inner", null)), "next..name");
            fail();
        } catch (PropertyReflectionException e) {
            assertEquals("The path contains an empty element.", e.getCause().getMessage());
        }
    }

}
