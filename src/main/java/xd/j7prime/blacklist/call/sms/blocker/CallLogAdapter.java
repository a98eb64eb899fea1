/*
 * Supplies call log rows to a list view, binding each CallLogItem's name, number, type, duration
 * and date to a row and giving each row a checkbox. Checkbox changes are written back into the
 * item's checked flag through one shared listener, and getCheckedCallLogs later collects the
 * ticked items in list order.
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

public class CallLogAdapter extends BaseAdapter {
	Context context;
	ArrayList<CallLogItem> items;
	LayoutInflater inflater;
	/**
	 * One listener serves every row and finds its item through the position stored in the checkbox
	 * tag.
	 */
	CompoundButton.OnCheckedChangeListener itemListener = new CallLogCheckListener(this);

	CallLogAdapter(final Context context, final ArrayList<CallLogItem> items) {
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
	public Object getItem(final int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(final int arg0) {

		// The position doubles as the id, so an id refers to whatever item is at that index now.
		return arg0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

        // Reuse the recycled row when there is one
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.rows1, parent, false);
        }

  
        CallLogItem callLogItem = getCallLog(position);

		((TextView) v.findViewById(R.id.tvName)).setText(callLogItem.name);

		((TextView) v.findViewById(R.id.tvNumber)).setText(callLogItem.number);

		((TextView) v.findViewById(R.id.tvType)).setText(""+callLogItem.type);

		((TextView) v.findViewById(R.id.tvDuration)).setText("Duration(sec): "+callLogItem.duration);

		((TextView) v.findViewById(R.id.tvDate)).setText(""+callLogItem.date);



		final CheckBox checkBox = (CheckBox) v.findViewById(R.id.cbBox);
	    checkBox.setOnCheckedChangeListener(itemListener);
	    
	       
	    // The tag must be set before setChecked. On a recycled row, setChecked fires the listener,
	    // which then writes this item's own value back to this position instead of to the previous
	    // row's item.
	    checkBox.setTag(position);
	    checkBox.setChecked(callLogItem.checked);

		return v;
	}
	
	CallLogItem getCallLog(final int position){
		
		return (CallLogItem) getItem(position);
		
	}
	ArrayList<CallLogItem> getCheckedCallLogs() {

		final ArrayList<CallLogItem> checkedItems = new ArrayList<>();

		for(CallLogItem callLogItem : items){
			if(callLogItem.checked)
				checkedItems.add(callLogItem);
		}
		
		return checkedItems;
	}

}
