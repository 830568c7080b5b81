/*
 * Enabled, labelled result describing a transform from a Field source to a Polynomial target, with
 * row and column counts, a filter matrix and a Permutation of options. The full constructor stores
 * its arguments as given and computes the roots of a PolynomialRing over source and target. The
 * shorter constructor at the end derives the filter from MatrixFactory instead of taking one.
 */
package app.model2;

import algebra.Field;
import algebra.Matrix;
import algebra.MatrixFactory;
import algebra.Permutation;
import algebra.Polynomial;
import algebra.PolynomialRing;

public class TransformResult extends ResultBase {

	private int rows;
	private int columns;
	
	private Field source;
	private Polynomial target;
	private Matrix filter;
	
	private Permutation options;

	private Polynomial[] stages;		

	public TransformResult( int rows, int columns, Field source, Polynomial target, Matrix filter, Permutation options, String label ) {
		
		super( true, label );
		
		this.rows = rows;
		this.columns = columns;
		
		this.source = source;
		this.target = target;
		
		// Keeps the caller's reference, whereas CopyResult constructs a new Matrix from its
		// argument.
		this.filter = filter;
		
		this.options = options;
				
		this.stages = ( new PolynomialRing( source, target ) ).getRoots();
		
	}

	public Field getSource() {
		
		return( this.source );
		
	}
	
	public Polynomial getTarget() {
		
		return( this.target );
		
	}

	public Matrix getFilter() {
		
		return( this.filter );
		
	}
	
	public int getColumns() {
		
		return( this.columns );
		
	}
	
	public int getRows() {
		
		return( this.rows );
		
	}
	
	public Permutation getOptions() {
		
		return( this.options );
		
	}
	
	/**
	 * Delegates with MatrixFactory.create(source, target) as the filter, the same factory call
	 * DerivedTransformResult makes for its derived matrix.
	 */
	public TransformResult( int rows, int columns, Field source, Polynomial target, Permutation options, String label ) {
		
		this( rows, columns, source, target, MatrixFactory.create( source, target ), options, label );
		
	}
	
}
