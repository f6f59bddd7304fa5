/*
 * Shows a confirmation dialog from the delete_photo_dialog layout and forwards its yes and no
 * buttons to a DeleteListener set by the caller. Neither button dismisses the dialog by itself.
 */
package briridor.apps.cambi;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import briridor.apps.cambi.pro.R;

public class DeletePhotoDialog extends DialogFragment {
    private DeleteListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        // When recreated from saved state, the dialog dismisses itself at once instead of showing
        // again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.delete_photo_dialog, container, false);
        Button yesDelete = (Button) view.findViewById(R.id.yes_delete);
        yesDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must run before either button is clicked; with a null listener, this
                // call throws NullPointerException.
                listener.onDelete();
            }
        });

        Button noKeep = (Button) view.findViewById(R.id.no_dont_delete);
        noKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onKeep();
            }
        });
        return view;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public static interface DeleteListener {
        void onKeep();
        void onDelete();
    }
}
