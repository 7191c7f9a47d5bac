package app.gallery;

import android.view.View;

import com.example.photogallery.videostatus.VideoviewModel;

import app.adapter.DispatchAdapter;

/**
 * Every kind takes the same route: it calls onItemAction with the position, the model and the
 * clicked view. The callback must be a DispatchAdapter or the cast throws. Both constructor
 * branches store identical fields.
 */
public final class VideoActionListener implements View.OnClickListener { public final int kind ; public final HomeVideoAdapter.VideoActionCallback callback ; public final int position ; public final VideoviewModel model ; @Override public final void onClick ( View view ) { switch ( this . kind ) { case 0 : { HomeVideoAdapter.VideoActionCallback callback = this . callback ; int position = this . position ; VideoviewModel model = this . model ; ( ( DispatchAdapter ) callback ) . onItemAction ( position , model , view ) ; return ; } case 1 : { HomeVideoAdapter.VideoActionCallback callback = this . callback ; int position = this . position ; VideoviewModel model = this . model ; ( ( DispatchAdapter ) callback ) . onItemAction ( position , model , view ) ; return ; } default : { HomeVideoAdapter.VideoActionCallback callback = this . callback ; int position = this . position ; VideoviewModel model = this . model ; ( ( DispatchAdapter ) callback ) . onItemAction ( position , model , view ) ; return ; } } } public VideoActionListener ( HomeVideoAdapter.VideoActionCallback callback , int position , VideoviewModel model , int kind ) { this . kind = kind ; if ( kind != 1 ) { this . callback = callback ; this . position = position ; this . model = model ; } else { this . callback = callback ; this . position = position ; this . model = model ; } } }
