/*
 * Fixed-size wrapper over an element array whose equality is element by element and whose hash is
 * cached.
 */
package unnamed;

import java.util.Arrays;

public final class ElementArray {
    public static final ElementArray EMPTY = new ElementArray();
    public final Element[] elements;
    public final int size;
    public int hash;

    public ElementArray(Element... elements) {
        // The array passed in is kept as is, not copied.
        this.elements = elements;
        this.size = elements.length;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ElementArray.class == obj.getClass()) {
            ElementArray elementArray = (ElementArray) obj;
            if (this.size == elementArray.size && Arrays.equals(this.elements, elementArray.elements)) {
                return true;
            }
        }
        return false;
    }

    // The hash is computed once and cached.
    public final int hashCode() {
        int i = this.hash;
        // Zero marks an uncomputed hash, so an array whose real hash is 0 is rehashed on every
        // call.
        if (i != 0) {
            return i;
        }
        int hashCode = Arrays.hashCode(this.elements);
        this.hash = hashCode;
        return hashCode;
    }
}
