/*
 * Lists VideoviewModel items in a RecyclerView, with each row's type taken from its model's
 * getType: 0 inflates a video card and any other value an ad slot. Video cards get a cleaned
 * title, a Picasso thumbnail over a card placeholder, and a click listener built from the holder
 * and the model. Ad slots are bound to nothing. A null model list yields zero rows.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.VideoviewModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import viewutil.ViewInflater;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title cleaning, traced on "my_boost_song12_v". The title is trimmed and every digit is dropped,
 * giving "my_boost_song_v". Underscores become spaces, giving "my boost song v", and every "boo"
 * is removed, giving "my st song v". Each letter run is then capitalised, giving "My St Song V";
 * the space that is appended and then trimmed changes nothing. Because the last word is "v" in
 * some case, one character is cut, which leaves "My St Song " with its trailing space. An empty
 * title skips all of this and leaves titleText untouched.
 */
public class MixedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> { public Activity activity ; public ArrayList < VideoviewModel > models ; public class AdViewHolder extends RecyclerView.ViewHolder { public AdViewHolder ( View view ) { super ( view ) ; } } public class VideoViewHolder extends RecyclerView.ViewHolder { public final MixedMediaAdapter adapter = MixedMediaAdapter . this ; public final ImageView thumbnail ; public final TextView titleText ; public VideoViewHolder ( View view ) { super ( view ) ; this . thumbnail = view . findViewById ( R . id . video_thumb ) ; this . titleText = view . findViewById ( R . id . video_name ) ; } } @Override public void onBindViewHolder ( RecyclerView.ViewHolder viewHolder , int position ) { VideoviewModel videoviewModel = this . models . get ( position ) ; if ( viewHolder instanceof VideoViewHolder ) { VideoViewHolder videoViewHolder = ( VideoViewHolder ) viewHolder ; Objects . requireNonNull ( videoViewHolder ) ; if ( ! videoviewModel . getTitle ( ) . isEmpty ( ) ) { String cleaned = videoviewModel . getTitle ( ) . trim ( ) . replaceAll ( "[0-9]" , "" ) . replace ( "_" , " " ) . replace ( "boo" , "" ) ; StringBuffer stringBuffer = new StringBuffer ( ) ; /* capitalises each word of the cleaned title */ Matcher matcher = Pattern . compile ( "([a-z])([a-z]*)" , Pattern . CASE_INSENSITIVE ) . matcher ( cleaned ) ; while ( matcher . find ( ) ) { matcher . appendReplacement ( stringBuffer , matcher . group ( 1 ) . toUpperCase ( ) + matcher . group ( 2 ) . toLowerCase ( ) ) ; } StringBuilder sb = new StringBuilder ( ) ; sb . append ( matcher . appendTail ( stringBuffer ) . toString ( ) ) ; sb . append ( " " ) ; String formatted = sb . toString ( ) . trim ( ) ; String lastWord = formatted . substring ( formatted . lastIndexOf ( " " ) + 1 ) ; if ( lastWord . trim ( ) . toLowerCase ( ) . equals ( "v" ) ) { formatted = formatted . substring ( 0 , formatted . length ( ) - 1 ) ; } videoViewHolder . titleText . setText ( formatted ) ; } String videoThumb = videoviewModel . getVideoThumb ( ) != null ? videoviewModel . getVideoThumb ( ) : "" ; RequestCreator requestCreator = Picasso . get ( ) . load ( videoThumb ) ; requestCreator . placeholder ( R . drawable . bg_card ) ; requestCreator . into ( videoViewHolder . thumbnail , null ) ; videoViewHolder . thumbnail . setOnClickListener ( new ArgumentActionClickListener ( videoViewHolder , videoviewModel ) ) ; } else if ( viewHolder instanceof AdViewHolder ) { Objects . requireNonNull ( viewHolder ) ; } } public MixedMediaAdapter ( Activity activity , ArrayList < VideoviewModel > models ) { this . activity = activity ; this . models = models ; } @Override public int getItemCount ( ) { if ( this . models == null ) { return 0 ; } return this . models . size ( ) ; } @Override public int getItemViewType ( int position ) { return this . models . get ( position ) . getType ( ) ; } @Override public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup viewGroup , int viewType ) { if ( viewType == 0 ) { return new VideoViewHolder ( ViewInflater . inflate ( viewGroup , R . layout . item_video_status_list , viewGroup , false ) ) ; } return new AdViewHolder ( ViewInflater . inflate ( viewGroup , R . layout . item_stragerred_ad , viewGroup , false ) ) ; } }
