/*
 * Stores a growable sequence of bits packed into int words, with bit i at word i/32, position
 * i%32. appendBit and appendBits grow the array through ensureCapacity and write at size. get
 * reads a stored bit, and equals, hashCode and clone all cover both the length and the words.
 * toString prints the bits in groups of eight.
 */
package util.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int size;
    public int[] bits;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    public final void appendBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] words = this.bits;
            int index = this.size;
            // Index 37, for example, lands in word 1 at bit 5 (37 & 31). Clear bits need no write
            // because grown words start at zero.
            int word = index / 32;
            words[word] = (1 << (index & 31)) | words[word];
        }
        this.size++;
    }

    public final void ensureCapacity(int capacity) {
        int[] words = this.bits;
        // words.length << 5 is the current capacity in bits. Needing 33 bits with one word grows
        // the array to (33 + 31) / 32 = 2 words.
        if (capacity > words.length << 5) {
            int[] grown = new int[(capacity + 31) / 32];
            System.arraycopy(words, 0, grown, 0, words.length);
            this.bits = grown;
        }
    }

    @Override
    public final Object clone() {
        int[] bitsCopy = this.bits.clone();
        int currentSize = this.size;
        // The storage-free constructor avoids allocating an array that would be replaced at once.
        BitArray bitArray = new BitArray(0);
        bitArray.bits = bitsCopy;
        bitArray.size = currentSize;
        return bitArray;
    }

    public final boolean get(int index) {
        return ((1 << (index & 31)) & this.bits[index / 32]) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }
        BitArray bitArray = (BitArray) obj;
        return this.size == bitArray.size && Arrays.equals(this.bits, bitArray.bits);
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        // Bits are appended most significant first: value 5 (binary 101) with numBits 3 appends
        // true, false, true. Bits of value above numBits are ignored.
        for (int remaining = numBits; remaining > 0; remaining--) {
            appendBit(((value >> (remaining - 1)) & 1) == 1);
        }
    }

    public final int getSize() {
        // Counts bytes rather than bits, rounding up, so 9 bits gives 2.
        return (this.size + 7) / 8;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bits) + (this.size * 31);
    }

    @Override
    public final String toString() {
        int byteCount = this.size / 8;
        StringBuilder sb = new StringBuilder(byteCount + this.size + 1);
        for (int i = 0; i < this.size; i++) {
            // A space starts each group of eight, so 10 set bits print " XXXXXXXX XX".
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(get(i) ? 'X' : '.');
        }
        return sb.toString();
    }

    // Creates an instance with no storage; the caller fills in the fields.
    public BitArray(int unused) {}
}
