/*
 * Shows SMS items in a list with the sender name, number and message text, plus a checkbox on each
 * row. Ticking a checkbox sets the item's checked flag through a shared SmsCheckListener, and
 * getCheckedItems returns the ticked items in list order.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.List;

public class SmsAdapter extends ArrayAdapter<SmsItem> {
	final Context context;
	final List<SmsItem> items;
	CompoundButton.OnCheckedChangeListener itemListener = new SmsCheckListener(this);

	public SmsAdapter(Context context, List<SmsItem> items) {
		// The layout id given to ArrayAdapter is not used for binding, since getView below
		// inflates and fills its own rows.
		super(context, R.layout.sms_rows, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated for every position
		final View rowView = inflater.inflate(R.layout.sms_rows, parent, false);

		SmsItem smsItem = getSmsItem(position);

		((TextView) rowView.findViewById(R.id.smsNameText)).setText(items
				.get(position).getName());

		((TextView) rowView.findViewById(R.id.smsNumberText)).setText(items
				.get(position).getNumber());

		((TextView) rowView.findViewById(R.id.smsMsgText)).setText(items.get(
				position).getMessage());

		final CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.cbBox);
		checkBox.setOnCheckedChangeListener(itemListener);

		// The tag is set before setChecked, so the listener that setChecked fires updates this
		// row's own item.
		checkBox.setTag(position);
		checkBox.setChecked(smsItem.checked);

		return rowView;
	}

	SmsItem getSmsItem(int position){

		return getItem(position);

	}

	ArrayList<SmsItem> getCheckedItems() {

		final ArrayList<SmsItem> checkedItems = new ArrayList<>();

		// Scans the items field directly; an empty list gives an empty result.
		for (SmsItem smsItem : items) {
			if (smsItem.checked) {
				checkedItems.add(smsItem);
			}
		}

		return checkedItems;
	}
}
