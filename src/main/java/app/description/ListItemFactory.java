/*
 * Subclasses supply only a title, and the final createListItem wraps that title in a Topbar with
 * no icon.
 */
package app.description;

import com.braredor.kmm.feature.channel.list.sheet.Topbar;
import com.braredor.kmm.ui.Icon;

public abstract class ListItemFactory {

	public ListItemFactory() {
		
	}
	
	public abstract String getTitle(); 
	
	public final Topbar createListItem() {
		
		return( new Topbar( this.getTitle(), Icon.NONE ) );
		
	}
	
}
