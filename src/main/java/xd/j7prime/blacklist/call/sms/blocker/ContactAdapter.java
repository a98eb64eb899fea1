/*
 * Supplies contact rows to a list view, showing each ContactItem's name and number with a
 * checkbox. One shared listener writes checkbox changes into the item's checked flag, and
 * getCheckedContacts returns the ticked items in list order.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {
	Context context;
	ArrayList<ContactItem> items;
	LayoutInflater inflater;
	/**
	 * A single listener instance serves all rows and locates the item by the Integer position in
	 * each checkbox's tag.
	 */
	CompoundButton.OnCheckedChangeListener itemListener = new ContactCheckListener(this);

	ContactAdapter(Context context, ArrayList<ContactItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();

	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // Reuse the recycled row when there is one
        View v = convertView;
        // A row is inflated only when none is recycled, so every view below is reset for each
        // position.
        if (v == null) {
            v = inflater.inflate(R.layout.rows, parent, false);
        }


        ContactItem contactItem = getContact(position);

		((TextView) v.findViewById(R.id.tvName)).setText(contactItem.name);
		((TextView) v.findViewById(R.id.tvNumber)).setText(contactItem.number);
		final CheckBox checkBox = (CheckBox) v.findViewById(R.id.cbBox);
	    checkBox.setOnCheckedChangeListener(itemListener);
	    
	       
	    // The tag is updated before setChecked because setChecked on a recycled row fires the
	    // listener, which must write to this position's item and not to the previous one.
	    checkBox.setTag(position);
	    checkBox.setChecked(contactItem.checked);

		return v;
	}
	
	ContactItem getContact(int position){
		
		return (ContactItem) getItem(position);
		
	}
	
	ArrayList<ContactItem> getCheckedContacts(){
		
		final ArrayList<ContactItem> checkedItems = new ArrayList<ContactItem>();
		
		for(ContactItem contactItem : items){
			if(contactItem.checked)
				checkedItems.add(contactItem);
		}
		
		return checkedItems;
	}

}
