package app.details2;

import app.model.User;

import kotlin.text.StringsKt;

public abstract class ItemMapper {

	public ItemMapper() {
		
	}
	
	/**
	 * Returns null for a null user, a null description, or when StringsKt.isBlank returns true for it.
	 */
	public final UserDetailsDescriptionItem mapName( User user ) {
		
		UserDetailsDescriptionItem item = null;
		
		if( user != null ) {
			
			String desc = user.getDesc();
		
			if( desc != null ) {
				if( !StringsKt.isBlank( desc ) ) {
					item = new UserDetailsDescriptionItem( desc );
				}
			}
			
		}
		
		return( item );
				
	}
	
}
