/*
 * Checks the security answer typed into a field against a stored answer. An empty entry and a
 * mismatch each show a toast, and a match dismisses the activity's dialog and opens the pattern
 * reset screen.
 */
package app.vault;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.photogallery.ui.vault.PatternActivity;
import com.example.photogallery.ui.vault.PatternResetActivity;

public class SecurityAnswerClickListener implements View.OnClickListener {

    public final PatternActivity activity;
    public final EditText answerField;
    public final String expectedAnswer;

    public SecurityAnswerClickListener(PatternActivity activity, EditText answerField, String expectedAnswer) {
        this.activity = activity;
        this.answerField = answerField;
        this.expectedAnswer = expectedAnswer;
    }

    @Override
    public void onClick(View view) {
        // Input is trimmed before both checks, so an entry of only spaces counts as empty and
        // surrounding spaces don't block a match.
        if (this.answerField.getText().toString().trim().isEmpty()) {
            Toast.makeText(this.activity.context, "Please enter security answer", Toast.LENGTH_SHORT).show();
        } else if (this.expectedAnswer.equals(this.answerField.getText().toString().trim())) {
            this.activity.dialog.dismiss();
            this.activity.startActivity(new Intent(this.activity.context, PatternResetActivity.class));
        } else {
            Toast.makeText(this.activity.context, "Answer not matched", Toast.LENGTH_SHORT).show();
        }
    }
}
