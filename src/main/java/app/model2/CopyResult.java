/*
 * Result holding row and column counts, a filter matrix and a label, and it always passes
 * enabled=false to ResultBase.
 */
package app.model2;

import algebra.Matrix;

public class CopyResult extends ResultBase {
	
	private int rows;
	private int columns;
	
	private Matrix filter;

	public CopyResult( int rows, int columns, Matrix filter, String label ) {
		
		super( false, label );
		
		this.rows = rows;
		this.columns = columns;
		
		// Stores a newly constructed Matrix built from the argument, not the caller's reference.
		this.filter = new Matrix( filter );
		
	}

	public Matrix getFilter() {
		
		return( this.filter );
		
	}
	
	public int getRows() {
		
		return( this.rows );
		
	}
	
	public int getColumns() {
		
		return( this.columns );
		
	}

}
