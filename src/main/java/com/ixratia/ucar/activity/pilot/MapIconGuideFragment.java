/*
 * Shows a guide overlay whose icon shakes and whose shadow pulses with a scale animation,
 * restarted on every resume. The try button is handled by TryClickListener. The public handler and
 * hideRunnable let helpers post a delayed hide, and onDestroy removes every pending callback so a
 * hide cannot run after the fragment is gone.
 */
package com.ixratia.ucar.activity.pilot;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.lorvalix.base.fragment.BaseFragment;
import com.ixratia.ucar.pilot.R;

import unnamed.GuideHideRunnable;
import unnamed.TryClickListener;

public class MapIconGuideFragment extends BaseFragment{
	
	public Handler handler = new Handler();
    public Runnable hideRunnable = new GuideHideRunnable(this);
	
	
	private View guideMarkLayout;
	private ImageView guideIcon,guideShadow;
	private Button tryButton;
	private View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_map_icon_guide, null);
    	tryButton = (Button) view.findViewById(R.id.try_button);
    	guideIcon = (ImageView) view.findViewById(R.id.guide_icon);
    	guideShadow = (ImageView) view.findViewById(R.id.guide_shadow);
    	guideMarkLayout = view.findViewById(R.id.guide_mark_layout);
    	tryButton.setOnClickListener(new TryClickListener(this));
    	return view;
	}
	
	/**
	 * The null checks cover calls made before onCreateView. Only the icon gets the quit animation,
	 * and the shadow simply stops.
	 */
	public static void playQuitAnimation(MapIconGuideFragment fragment){
		if(fragment.guideIcon!=null) fragment.guideIcon.clearAnimation();
		if(fragment.guideShadow!=null) fragment.guideShadow.clearAnimation();
		
		Animation an = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.guide_quit_scale);

		if(fragment.guideIcon!=null) fragment.guideIcon.startAnimation(an);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Started in onResume, not in onCreateView, so the animations restart each time the
		// fragment comes back.
		Animation an = AnimationUtils.loadAnimation(getActivity(), R.anim.guideshake);
		if(guideIcon!=null) guideIcon.startAnimation(an);
		Animation an2 = AnimationUtils.loadAnimation(getActivity(), R.anim.guidescale);
		if(guideShadow!=null) guideShadow.startAnimation(an2);
	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}
	
	
    public static ImageView getGuideIcon(MapIconGuideFragment mapIconGuideFragment) {
		return mapIconGuideFragment.guideIcon;
	}

}
