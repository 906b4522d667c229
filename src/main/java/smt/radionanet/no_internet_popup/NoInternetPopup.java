/*
 * A dialog that tells the user there is no connection and hands control back to the listener given
 * at construction once its OK text is tapped. The listener is stored in the constructor. The OK
 * view is bound only in onCreate, so the click path works only after the dialog has been shown.
 */
package smt.radionanet.no_internet_popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import smt.radionanet.R;

public class NoInternetPopup extends Dialog {

    private Context context;

    @BindView(R.id.textViewOKButton)
    TextView textViewOKButton;

    NoInternetConnectionPopupListener internetConnectionPopupListener;

    public NoInternetPopup(Context context, NoInternetConnectionPopupListener connectionPopupListener) {
        super(context);
        this.context = context;
        this.internetConnectionPopupListener = connectionPopupListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_no_internet);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turning off both touch-outside and back-key cancellation leaves the OK tap as the user's
        // way out, so the listener is reached.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Binding must come after setContentView, because the OK view exists only once the layout
        // is inflated.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.textViewOKButton)
    public void onViewClicked() {
        dismiss();
        // The dialog is dismissed before the listener runs, so the listener acts on a closed
        // popup; a null listener would throw here after dismissal.
        internetConnectionPopupListener.onNoConnectionOkClicked();
    }

    public interface NoInternetConnectionPopupListener {
        void onNoConnectionOkClicked();
    }
}
