/*
 * Enabled derived result describing a transform from a Field source to a Polynomial target, with
 * row and column counts, a filter matrix and two Permutations. The constructor stores its
 * arguments as given. It then computes two more values from source and target alone: a matrix from
 * MatrixFactory and the roots of a PolynomialRing.
 */
package app.model2;

import algebra.Field;
import algebra.Matrix;
import algebra.MatrixFactory;
import algebra.Permutation;
import algebra.Polynomial;
import algebra.PolynomialRing;

public class DerivedTransformResult extends DerivedResultBase {

	private int rows;
	private int columns;

	private Field source;
	private Polynomial target;
	private Matrix filter;

	private Permutation options;
	private Permutation fallback;
	
	private Matrix derivedFilter;
	
	private Polynomial[] stages;		

	/**
	 * Argument order is options, fallback, filter, unlike TransformResult, which takes filter
	 * before options, so callers must match positions by hand.
	 */
	public DerivedTransformResult( int rows, int columns, Field source, Polynomial target, Permutation options, Permutation fallback, Matrix filter ) {
		
		super( true, null );
		
		this.rows = rows;
		this.columns = columns;

		this.source = source;
		this.target = target;

		this.filter = filter;
		
		this.options = options;
		this.fallback = fallback;

		// Built from source and target only, with no link to the filter argument, so the two
		// matrices are set independently.
		this.derivedFilter = MatrixFactory.create( source, target );
				
		this.stages = ( new PolynomialRing( source, target ) ).getRoots();
		
	}

	public Field getSource() {
		
		return( this.source );
		
	}
	
	public Polynomial getTarget() {
		
		return( this.target );
		
	}

	public int getRows() {
		
		return( this.rows );
		
	}
	
	public int getColumns() {
		
		return( this.columns );
		
	}
	
	public Permutation getOptions() {
		
		return( this.options );
		
	}
	
	public Permutation getFallback() {
		
		return( this.fallback );
		
	}
	
	public Matrix getFilter() {
		
		return( this.filter );
		
	}

}
