/*
 * Fragment that lets the user pick one of five fixed security questions and type an answer. It
 * stores both through the preference store's editor, hides the dashboard's passcode view and opens
 * a set-password dialog. A snap button captures the window into a JPEG in a Downloads subfolder
 * and passes it to a share helper. The fragment registers itself as the dialog's callback, and its
 * onDismissed does nothing.
 */
package app.vault;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.databinding.SecurityBinding;

import com.example.photogallery.ui.DashboardActivity;

import listener.DismissCallback;

import prefs.PreferenceStore;

import share.ShareUtils;

import vault.SetPasswordDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionFragment extends Fragment implements DismissCallback {
  public SecurityBinding binding;

  /**
   * Stays null until the spinner reports a selection, and the OK handler will not go on while it
   * is null.
   */
  public String selectedQuestion = null;
  public List<String> questions;
  public PreferenceStore prefsHelper;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (SecurityBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
            com.aleezy.photogallery.lyricalvideomaker.R.layout.fragment_security_question_dialog, container, false);

    // The order of this list is the order of the spinner positions that onItemSelected looks up.
    questions = new ArrayList<>();
    questions.add("Whats your father name?");
    questions.add("Whats your mother name?");
    questions.add("Whats your favourite movie?");
    questions.add("Whats your pet's name?");
    questions.add("Whats your dream job?");

    prefsHelper = new PreferenceStore(getContext());
    TextView titleTextView = (TextView) binding.getRoot().findViewById(com.aleezy.photogallery.lyricalvideomaker.R.id.title);
    titleTextView.setText("Security Question");

    // Clears the no-limits layout flag on the host window, so the window no longer extends outside
    // the screen area.
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, questions);
    binding.questionSpinner.setAdapter(adapter);
    binding.questionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the same list that was handed to the adapter, so it maps straight to
        // the question text.
        selectedQuestion = questions.get(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });


    binding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });


    binding.okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The checks run in order: a question must be chosen first, and then the trimmed answer
        // must be non-empty. Each failure shows its own toast and saves nothing.
        if (selectedQuestion != null) {
          if (!binding.answerField.getText().toString().trim().isEmpty()) {


           // The question and answer are stored trimmed under the keys question and answer, and
           // each put is applied on its own.
           prefsHelper.editor.putString("question",selectedQuestion.trim());
           prefsHelper.editor.apply();
           prefsHelper.editor.putString("answer",binding.answerField.getText().toString().trim());
           prefsHelper.editor.apply();


            ((DashboardActivity) getContext()).flPasscode.setVisibility(View.GONE);
             // The dialog is created after the passcode view has been hidden; that step casts the
             // fragment's context to DashboardActivity, so the fragment must be hosted there.
             SetPasswordDialogFragment dialog = new SetPasswordDialogFragment();
            dialog.callback = SecurityQuestionFragment.this;
            dialog.show(getActivity().getSupportFragmentManager(), "set password");


          } else {
            Toast.makeText(getContext(), "Please enter your answer..", Toast.LENGTH_SHORT).show();
          }
        } else {
          Toast.makeText(getContext(), "Please select security question", Toast.LENGTH_SHORT).show();
        }
      }
    });


    binding.snapButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Takes the root of the whole view hierarchy, so the capture covers the window and not
        // only this fragment's layout.
        View view = binding.rootLayout.getRootView();
        // Caching is turned on just long enough to read the rendered view into a bitmap, then
        // turned off again.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        String imagePath = null;


        // Builds a screenshot folder path under the public Downloads directory; mkdirs below
        // creates any missing parent folders as well.
        File sdDir = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/screenshot").getAbsolutePath());

        if (!sdDir.exists()) {
          sdDir.mkdirs();
        }


        // The file name is fixed, so each capture replaces the previous one, and any old file is
        // deleted first.
        File file = new File(sdDir, "screenshot" + ".jpg");
        if (file.exists())
          file.delete();
        // Writes the JPEG at quality 100, and try-with-resources closes the stream even if the
        // write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
          out.flush();
          // imagePath is set only after a successful write; if writing fails it stays null, and
          // null is what the share helper receives.
          imagePath = file.getAbsolutePath();
        } catch (Exception e) {
          e.printStackTrace();
        }


        ShareUtils.shareFile(getContext(), imagePath, "image/*");
      }
    });


    // mRoot is the inflated binding's root view, returned as this fragment's view.
    return binding.mRoot;
  }

  @Override
  public void onDismissed() {

  }



}
