package app.model2;

import bytes.FlaggedBase;

/**
 * Abstract base for derived results that passes the enabled flag up to FlaggedBase.
 */
public abstract class DerivedResultBase extends FlaggedBase {

	public DerivedResultBase( boolean enabled, DerivedSpecBase spec ) {
		
		super( enabled );
		
	}
	
}
