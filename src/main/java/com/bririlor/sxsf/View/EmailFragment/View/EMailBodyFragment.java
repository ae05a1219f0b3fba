/*
 * Shows one email. When its view is created, it requests data for its NBBM value and fills the
 * sender, recipient, subject, date and content views from the reply. Data flows from onViewCreated
 * through EmailPresenter to the onEmailListener field, which runs on the main thread. That
 * listener either decodes the Base64 fields into the TextViews or shows an error in the state
 * view. The hosting activity must implement OnFragmentInteractionListener and receives the decoded
 * FSNM value.
 */
package com.bririlor.sxsf.View.EmailFragment.View;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.BaseFragment;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.View.EmailFragment.Presenter.EmailInterface;
import com.bririlor.sxsf.View.EmailFragment.Presenter.EmailPresenter;
import com.bririlor.sxsf.View.EmailFragment.Presenter.OnEmailListener;

/**
 * A simple {@link BaseFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link EMailBodyFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link EMailBodyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EMailBodyFragment extends BaseFragment {
    @BindView(R.id.tv_sender)
    public TextView tvSender;
    @BindView(R.id.tv_recipient)
    public TextView tvRecipient;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_senddate)
    public TextView tvSenddate;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    private static final String ARG_NBBM = "NBBM";
    private String NBBM;
    private EmailInterface emailPresenter;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    public EMailBodyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param NBBM 邮件编码.
     * @return A new instance of fragment EMailBodyFragment.
     */
    public static EMailBodyFragment newInstance(String NBBM) {
        EMailBodyFragment fragment = new EMailBodyFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the value survives when the system recreates the fragment
        // through its empty constructor.
        args.putString(ARG_NBBM, NBBM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            NBBM = getArguments().getString(ARG_NBBM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_email_body, container, false);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A saved value takes precedence over the value read from the arguments in onCreate.
        if (savedInstanceState!=null){
            NBBM=savedInstanceState.getString(ARG_NBBM);
        }
        setStateView(view.findViewById(R.id.emptyLayout));
        // The loading state stays until onEmailListener restores the view or replaces it with an
        // error.
        mStateViewHelperController.showStateLoading("");
        // A new presenter is created for each created view; the previous one was already disposed
        // in onDestroyView.
        emailPresenter= new EmailPresenter(onEmailListener);
        // NBBM is Base64 encoded without line breaks and placed inside a one-element root array;
        // for example, NBBM abc gives {"root":[{"NBBM":"YWJj"}]}.
        String Info="{\"root\":[{\"NBBM\":\""+ Base64.encodeToString(NBBM.getBytes(),Base64.NO_WRAP)+"\"}]}";
        // Arguments follow the presenter's order: the code, Info, the stored SNum, the device IP
        // as Base64 for ipdz, then BaseApplication.GetNBBM() for yhnm.
        emailPresenter.getData("0103",Info, BaseApplication.getsNum(), Base64.encodeToString(PhoneUtil.getIPAddress(getContext()).getBytes(),Base64.NO_WRAP), BaseApplication.GetNBBM());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this view's request; a new view sends its own.
        emailPresenter.onDestroy();
        unbinder.unbind();
    }

    public void onFSNMPressed(String FSNM) {
        // mListener is null after onDetach, so a reply that arrives then is not forwarded.
        if (mListener != null) {
            mListener.onFragmentInteraction(FSNM);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_NBBM,NBBM);
        super.onSaveInstanceState(outState);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String FSNM);
    }

    /**
     * Reads the current text of the view, so it works only while ButterKnife binding is in place.
     */
    public String getSender()
    {
        return tvSender.getText().toString();
    }

    /**
     * Delivers the current text to the callback synchronously; it does not wait for a reply that
     * is still pending.
     */
    public void getSenderText(CallBack callBack){
        callBack.getSenderData(tvSender.getText().toString());
    }
    public void getRecipientText(CallBack callBack){
        callBack.getRecipientData(tvRecipient.getText().toString());
    }
    public void getSubjectText(CallBack callBack){
        callBack.getSubjectData(tvSubject.getText().toString());
    }
    public void getContentText(CallBack callBack){
        callBack.getContentData(tvContent.getText().toString());
    }

    /**
     * The class is non-static and abstract with empty defaults, so callers create it through a
     * fragment instance and override only the methods they need.
     */
    public abstract class CallBack {
        public void getSenderData(String value){}
        public void getRecipientData(String value){}
        public void getSubjectData(String value){}
        public void getContentData(String value){}
    }

    /**
     * Callbacks arrive on the main thread because the model observes on it, so views are updated
     * directly.
     */
    private OnEmailListener onEmailListener=new OnEmailListener() {
        @Override
        public void Start() {

        }

        @Override
        public void Success(String Msg) {
            // The loading state is cleared before parsing, so either the content or the error
            // below becomes visible.
            mStateViewHelperController.restore();
            JSONObject jsonObject=JSONObject.parseObject(Msg);
            // A reply without root is treated as a failure, and its ReDescr text, also Base64, is
            // shown as the error.
            if(jsonObject.containsKey("root")){
                JSONObject object=jsonObject.getJSONArray("root").getJSONObject(0);
                // Only the first object in root is used. Each field is Base64 without line
                // wrapping and is decoded with the platform default charset. FSNM goes to the host
                // activity rather than to a view.
                onFSNMPressed(new String(Base64.decode(object.getString("FSNM").getBytes(),Base64.NO_WRAP)));
                tvRecipient.setText(new String(Base64.decode(object.getString("JSXM").getBytes(),Base64.NO_WRAP)));
                tvSender.setText(new String(Base64.decode(object.getString("FSXM").getBytes(),Base64.NO_WRAP)));
                tvSubject.setText(new String(Base64.decode(object.getString("YJBT").getBytes(),Base64.NO_WRAP)));
                tvSenddate.setText(new String(Base64.decode(object.getString("FSSJ").getBytes(),Base64.NO_WRAP)));
                tvContent.setText(new String(Base64.decode(object.getString("YJNR").getBytes(),Base64.NO_WRAP)));
            }else{
                mStateViewHelperController.showStateError(new String(Base64.decode(jsonObject.getString("ReDescr").getBytes(),Base64.NO_WRAP)),null);
            }
        }

        @Override
        public void SuccessPageSize(String Msg) {

        }

        @Override
        public void SuccessFile(String Msg) {

        }

        @Override
        public void SuccessUpData(String Msg) {

        }

        @Override
        public void Error(String Msg) {
            // The model's error message is discarded; a fixed string resource is shown instead.
            mStateViewHelperController.showStateError(getResources().getString(R.string.login_in_error),null);
        }

        @Override
        public void NotInterNet() {
            // Shown when the model found no connection and sent no request.
            mStateViewHelperController.showStateError(getResources().getString(R.string.not_internet),null);
        }
    };

    @Override
    public void onDestroy() {
        // Cancels pending requests so that no callback runs against a destroyed fragment. There is
        // no presenter when the view was never created.
        if (emailPresenter != null) {
            emailPresenter.onDestroy();
        }
        super.onDestroy();
    }

}
