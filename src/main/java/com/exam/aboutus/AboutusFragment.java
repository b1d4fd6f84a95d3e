package com.exam.aboutus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.exam.spardhapariksha.R;
import com.exam.webview.WebviewActivity;

public class AboutusFragment extends Fragment {
	private TextView txtAppDesc, txtCopyRight;
	private Button btnEmailus, btnDisclaimer, btnPrivacy;
	/**
	 * The listener fields are created with the fragment, but they call getActivity and
	 * getResources only on click, when the fragment is attached and its views exist.
	 */
	private View.OnClickListener disclaimerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Webview to display disclaimer
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebviewActivity.class);
			intent.putExtra("weburl",
					"http://quizapp.example/disclaimer.htm");
			intent.putExtra("title",
					getResources().getString(R.string.disclaimer));
			intent.putExtra("isPost", false);
			startActivity(intent);
		}
	};
	private View.OnClickListener privacyListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Webview to display privacy policy
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebviewActivity.class);
			intent.putExtra("weburl",
					"http://quizapp.example/privacy.htm");
			intent.putExtra("title",
					getResources().getString(R.string.privacy));
			intent.putExtra("isPost", false);
			startActivity(intent);
		}
	};

	/**
	 * This factory takes no arguments and sets no argument Bundle, so nothing is restored from
	 * arguments later.
	 */
	public static AboutusFragment newInstance() {
		AboutusFragment fragment = new AboutusFragment();
		return fragment;
	}

	public AboutusFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps this object across configuration changes, so the activity's
		// lookup by tag finds it again. onCreateView still runs each time, so the views are
		// rebound.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_aboutus, container,
				false);
		// The views are fetched again on every onCreateView because a retained fragment gets a new
		// view hierarchy after recreation.
		txtAppDesc = rootView.findViewById(R.id.txtAppDescription);
		txtCopyRight = rootView.findViewById(R.id.txtCopyRight);
		btnEmailus = rootView.findViewById(R.id.btnEmailus);
		btnDisclaimer = rootView.findViewById(R.id.btnDisclaimer);
		btnPrivacy = rootView.findViewById(R.id.btnPrivacy);
		txtAppDesc.setText("Competitive Mantra \n Version 1.6.2 ");
		txtCopyRight.setText("\u00a92013-2019 All Rights Reserved ");

		btnDisclaimer.setOnClickListener(disclaimerListener);
		btnPrivacy.setOnClickListener(privacyListener);
		// sendEmailListener is declared further down, but as an instance field initializer it is
		// already set before onCreateView can run.
		btnEmailus.setOnClickListener(sendEmailListener);
		return rootView;
	}

	private View.OnClickListener sendEmailListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// ACTION_SEND with the type "message/rfc822" narrows the chooser to apps that handle
			// email messages. EXTRA_EMAIL must be a String array of recipients.
			Intent i_email = new Intent(android.content.Intent.ACTION_SEND);
			i_email.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "contact@quizapp.example" });
			i_email.putExtra(Intent.EXTRA_SUBJECT, "About Competitive Mantra");
			i_email.putExtra(Intent.EXTRA_TEXT, "Dear,\n");
			i_email.setType("message/rfc822");
			startActivity(Intent.createChooser(i_email,
					"Choose an email provider :"));

		}
	};
}
