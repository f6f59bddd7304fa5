/*
 * Shows an alert naming the effect group a purchase unlocked. newInstance stores the group's name
 * in the fragment arguments, and onCreateDialog reads it back to fill the message, so the name is
 * still there when the fragment is recreated from its arguments.
 */
package briridor.apps.cambi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import briridor.apps.cambi.effects.EffectGroup;
import briridor.apps.cambi.pro.R;

/**
 * Tells the user which pack a completed purchase unlocked.
 */
public class GroupDealDialog extends DialogFragment {

    public static GroupDealDialog newInstance(EffectGroup group) {
        Bundle args = new Bundle();
        // The key must match the one onCreateDialog reads.
        args.putString("GROUP_NAME", group.getName());
        GroupDealDialog dialog = new GroupDealDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has a null listener, so tapping it only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.group_deal_message, getArguments().getString("GROUP_NAME")))
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
