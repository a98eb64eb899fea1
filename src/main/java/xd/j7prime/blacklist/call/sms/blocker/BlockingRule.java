/*
 * Fragment that lists three fixed rows, BlackList, WhiteList and BlockingMode, each with the same
 * arrow image, through a SimpleAdapter. Row taps go to BlockingRuleItemClickListener, which is
 * given this fragment. showBlockingModeDialog reads the stored mode from the private "blockmode"
 * preferences and checks the matching radio button. Only after that does it hand the group to
 * BlockModeCheckListener.
 */
package xd.j7prime.blacklist.call.sms.blocker;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ilovehh.blocker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlockingRule extends Fragment {
    ListView ruleList;
    public Button cancelButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.blockingrule, container, false);
        ruleList = (ListView) v.findViewById(R.id.list);

        String[] text = { "BlackList", "WhiteList", "BlockingMode" };
        // Parallel to text: the loop indexes imgids with i up to text.length, so it needs at least
        // as many entries. The trailing comma adds no element.
        int[] imgids = { R.drawable.next, R.drawable.next, R.drawable.next, };

        List<HashMap<String, String>> listitems = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = null;

        for (int i = 0; i < text.length; i++) {
            map = new HashMap<String, String>();
            map.put("txt", text[i]);
            // SimpleAdapter binds String data to an ImageView by first trying it as an integer
            // resource id, so the drawable id is stored as its decimal text.
            map.put("image", Integer.toString(imgids[i]));
            listitems.add(map);
        }

        // Keys and view ids pair by position: "image" fills R.id.image and "txt" fills R.id.txt1
        // in each blockinglistview row.
        String[] from = { "image", "txt" };
        int[] to = { R.id.image, R.id.txt1 };
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), listitems, R.layout.blockinglistview, from, to);
        ruleList = (ListView) v.findViewById(R.id.list);
        ruleList.setAdapter(adapter);
        ruleList.setOnItemClickListener(new BlockingRuleItemClickListener(this));

        return v;
    }

    protected void showBlockingModeDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) this.getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.blocking_mode, null, false);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        TextView textview = (TextView)dialog.findViewById(R.id.title);
        textview.setText("Blocking Mode");

        RadioGroup group = (RadioGroup)dialog.findViewById(R.id.radioGroup1);

        RadioButton cbBoxAllCall = (RadioButton) dialog.findViewById(R.id.cbBoxAllCall);
        RadioButton cbBoxBlackList = (RadioButton) dialog.findViewById(R.id.cbBoxBlackList);
        RadioButton cbBoxWhiteList = (RadioButton) dialog.findViewById(R.id.cbBoxWhiteList);
        RadioButton cbBoxWhiteAndContact = (RadioButton) dialog.findViewById(R.id.cbBoxWhiteAndContact);

        // The preferences file is private. When "blockmode_check" has never been stored, the
        // default -1 selects the blacklist button.
        SharedPreferences settings = getActivity().getSharedPreferences("blockmode", Context.MODE_PRIVATE);
        int blockmode = settings.getInt("blockmode_check", -1);

        // 1 = all calls, 3 = whitelist, 4 = whitelist and contacts, otherwise blacklist
        if (blockmode == 1) {
            cbBoxAllCall.setChecked(true);
        }
        else if(blockmode == 3){
            cbBoxWhiteList.setChecked(true);
        }
        else if(blockmode == 4){
            cbBoxWhiteAndContact.setChecked(true);
        }
        else {
            cbBoxBlackList.setChecked(true);
        }

        // The listener is attached after the initial setChecked call, so restoring the saved mode
        // does not fire it.
        group.setOnCheckedChangeListener(new BlockModeCheckListener(this));

        cancelButton=(Button) dialog.findViewById(R.id.cancel);
        // cancelButton is a field reassigned on each call, while the dialog is held in a local and
        // handed to this listener.
        cancelButton.setOnClickListener(new BlockingRuleDismissListener(this,dialog));
        dialog.show();

    }

}
