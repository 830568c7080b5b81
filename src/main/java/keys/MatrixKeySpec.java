/*
 * Holds a dimension, two short matrices and a vector as a key spec. The arrays are stored and
 * returned by reference, so later changes a caller makes show through the getters.
 */
package keys;

import java.security.spec.KeySpec;

public class MatrixKeySpec implements KeySpec {
    private int dimension;
    private short[][] matrixA;
    private short[][] matrixB;
    private short[] vector;

    /**
     * Nothing here checks that the dimension matches the array sizes.
     */
    public MatrixKeySpec(int dimension, short[][] matrixA, short[][] matrixB, short[] vector) {
        this.dimension = dimension;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vector = vector;
    }

    public short[][] getMatrixA() {
        return this.matrixA;
    }

    public short[] getVector() {
        return this.vector;
    }

    public short[][] getMatrixB() {
        return this.matrixB;
    }

    public int getDimension() {
        return this.dimension;
    }
}
