package app.gallery;

import android.view.View;

import com.example.photogallery.videostatus.VideoviewModel;

import app.adapter.DispatchAdapter;

/**
 * Every kind takes the same route: it calls onItemAction with the position, the model and the
 * clicked view. The callback must be a DispatchAdapter or the cast throws.
 */
public final class VideoActionListener implements View.OnClickListener { public final int kind ; public final HomeVideoAdapter.VideoActionCallback callback ; public final int position ; public final VideoviewModel model ; @Override public final void onClick ( View view ) { switch ( this . kind ) { case 0 : { ( ( DispatchAdapter ) this . callback ) . onItemAction ( this . position , this . model , view ) ; return ; } case 1 : { ( ( DispatchAdapter ) this . callback ) . onItemAction ( this . position , this . model , view ) ; return ; } default : { ( ( DispatchAdapter ) this . callback ) . onItemAction ( this . position , this . model , view ) ; return ; } } } public VideoActionListener ( HomeVideoAdapter.VideoActionCallback callback , int position , VideoviewModel model , int kind ) { this . kind = kind ; this . callback = callback ; this . position = position ; this . model = model ; } }
