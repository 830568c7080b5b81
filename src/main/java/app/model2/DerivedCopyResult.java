/*
 * Disabled derived result with a null spec that holds row and column counts and a filter matrix
 * but no label.
 */
package app.model2;

import algebra.Matrix;

public class DerivedCopyResult extends DerivedResultBase {
	
	private int columns;
	private int rows;
	
	private Matrix filter;

	/**
	 * Takes columns before rows, the reverse of CopyResult's constructor, so swapped arguments
	 * still compile.
	 */
	public DerivedCopyResult( int columns, int rows, Matrix filter ) {
		
		super( false, null );
		
		this.columns = columns;
		this.rows = rows;
		
		this.filter = new Matrix( filter );
		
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

}
