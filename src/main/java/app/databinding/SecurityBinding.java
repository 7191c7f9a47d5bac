/*
 * Holds the views of a security screen: back, OK and snap buttons, an answer EditText, an image, a
 * question Spinner and a ConstraintLayout root. The constructor is handed fifteen views but keeps
 * seven as fields; it binds no data values.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SecurityBinding extends ViewDataBinding {

    /**
     * Back control; it is a CardView rather than a Button.
     */
    public final CardView backButton;

    /**
     * OK control; like backButton, it is a CardView.
     */
    public final CardView okButton;

    public final Button snapButton;

    /**
     * Text field mapped from R.id.ed_answer.
     */
    public final EditText answerField;

    public final ImageView imageView;

    public final ConstraintLayout rootLayout;

    /**
     * Spinner mapped from R.id.sp_question.
     */
    public final Spinner questionSpinner;

    /**
     * The order of the parameters must match the casts in SecurityBindingImpl, which pass each
     * view by slot.
     */
    public SecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView answerTitle, CardView backButton, CardView okButton, Button snapButton, CardView securityCard, EditText answerField, ImageView imageView, LinearLayout linearLayout2, LinearLayout llTitle, RelativeLayout removeAds, ConstraintLayout rootLayout, Spinner questionSpinner, TextView textView5, TextView textView6, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.okButton = okButton;
        this.snapButton = snapButton;
        this.answerField = answerField;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.questionSpinner = questionSpinner;
    }
}
