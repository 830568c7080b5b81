/*
 * Abstract FlaggedBase subclass that adds a label, set once in the constructor and never changed.
 */
package app.model2;

import bytes.FlaggedBase;

public abstract class ResultBase extends FlaggedBase {
	
	private String label;

	public ResultBase( boolean enabled, String label ) {
		
		super( enabled );
		
		this.label = label;
		
	}
	
	public String getLabel() {

		return( this.label );
		
	}
	
}
