/*
 * Applies a text transformation and wraps its offset mapping in A.B0_2 along with the original and
 * transformed text lengths. Field a wraps T0.n_2.a with both lengths set to 0.
 */
package N;

public abstract class D0_2 {
    public static final A.B0_2 a = new A.B0_2(T0.n_2.a, 0, 0);

    public static final T0.A_2 a(T0.C_2 transformation, N0.e_2 text) {
        T0.A_2 transformed = transformation.c(text);
        int originalLength = text.a.length();
        N0.e_2 transformedText = transformed.a;
        int transformedLength = transformedText.a.length();
        T0.o_2 mapping = transformed.b;
        A.B0_2 checkedMapping = new A.B0_2(mapping, originalLength, transformedLength);
        return new T0.A_2(transformedText, checkedMapping);
    }
}
