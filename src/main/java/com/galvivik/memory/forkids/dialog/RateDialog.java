/*
 * Decides from values kept in the default SharedPreferences when to offer a rating prompt, and
 * shows that prompt as a dialog whose buttons write back to the same values. The static
 * launchRater counts each call and returns true only once enough calls and days have passed and
 * any snooze has expired; it shows nothing itself. The dialog inflates its layout in onCreateView
 * and wires its buttons in onResume, after that view exists.
 */
package com.galvivik.memory.forkids.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.galvivik.memory.forkids.R;
import com.galvivik.memory.forkids.utils.Common;

public class RateDialog extends DialogFragment
{
    /**
     * The third counted call of launchRater is the earliest that can return true.
     */
    private static final int LANZAMIENTOS_HASTA_MOSTRAR = 3;
    private static final String CONTADOR_LANZAMIENTOS = "contador_lanzamientos";
    private static final String PRIMER_LANZAMIENTO = "fecha_primer_lanzamiento";
    private static final String LANZAMIENTO_MOSTRAR_MANANA = "fecha_lanzamiento_mostrar_manana";
    /**
     * Renaming any of these keys drops the stored value, e.g. a new opt-out key brings the prompt
     * back for users who already declined.
     */
    private static final String NO_MOSTRAR_OTRA_VEZ = "no_mostrar_otra_vez_10";
    /**
     * Two days after the first counted call, that is 2 × DAY_IN_MILLIS = 172,800,000 ms.
     */
    private static final int DIAS_HASTA_MOSTRAR = 2;
    /**
     * Set in onCreateView and read by prepareButtons, so the buttons can only be wired once the
     * view exists.
     */
    private View view;


    public RateDialog()
    {
        // Empty constructor required for DialogFragment
    }

    public static RateDialog newInstance(Context context)
    {
        RateDialog f = new RateDialog();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.list_white_apps, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.material_blue_grey_950);
        // requestFeature must run before the window gets its content, which the dialog receives
        // only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    /**
     * One editor is shared by all three listeners and each commit writes synchronously; runs on
     * every resume, replacing the earlier listeners.
     */
    private void prepareButtons()
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final SharedPreferences.Editor editor = prefs.edit();

        Button btnRateIt = (Button) view.findViewById(R.id.btnRateIt);
        btnRateIt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (editor != null)
                {
                    editor.putBoolean(NO_MOSTRAR_OTRA_VEZ, true);
                    editor.commit();
                }
                dismiss();
                lanzoMarket();
            }
        });

        Button btnRateLater = (Button) view.findViewById(R.id.btnRateLater);
        btnRateLater.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (editor != null)
                {
                    // A tap at time T makes launchRater return false until T + 86,400,000 ms,
                    // while the call counter keeps rising.
                    editor.putLong(LANZAMIENTO_MOSTRAR_MANANA, System.currentTimeMillis() + (DateUtils.DAY_IN_MILLIS));
                    editor.commit();
                }
                dismiss();
            }
        });

        Button btnRateNo = (Button) view.findViewById(R.id.btnRateNo);
        btnRateNo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (editor != null)
                {
                    // Same flag as Rate it, so both end the prompts for good; only Rate it also
                    // calls Common.rate.
                    editor.putBoolean(NO_MOSTRAR_OTRA_VEZ, true);
                    editor.commit();
                }
                dismiss();
            }
        });
    }

    private void lanzoMarket()
    {
        Common.rate(getActivity());
        dismiss();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        prepareButtons();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Each call not stopped by the opt-out flag commits a higher count, so calls should match
     * launches. Example: count 3 one day after the first call gives false; count 5 on day three
     * with no snooze gives true.
     */
    public static boolean launchRater(Context mContext)
    {
        boolean result;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        if (prefs.getBoolean(NO_MOSTRAR_OTRA_VEZ, false))
        {
            result = false;
        }
        else
        {
            SharedPreferences.Editor editor = prefs.edit();

            Long launch_count = prefs.getLong(CONTADOR_LANZAMIENTOS, 0) + 1;
            editor.putLong(CONTADOR_LANZAMIENTOS, launch_count);
            editor.commit();

            Long date_firstLaunch = prefs.getLong(PRIMER_LANZAMIENTO, 0);
            // Zero means unset, so the first call stores now and the two-day wait starts from it.
            if (date_firstLaunch == 0)
            {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong(PRIMER_LANZAMIENTO, date_firstLaunch);
                editor.commit();
            }

            // Wait at least n days before opening
            if (launch_count >= LANZAMIENTOS_HASTA_MOSTRAR)
            {
                if (System.currentTimeMillis() >= date_firstLaunch + (DIAS_HASTA_MOSTRAR * DateUtils.DAY_IN_MILLIS))
                {
                    // The default 0 means Later was never tapped, so this check passes.
                    Long dateMostrarManana = prefs.getLong(LANZAMIENTO_MOSTRAR_MANANA, 0);
                    if (System.currentTimeMillis() >= dateMostrarManana)
                    {
                        result = true;
                    }
                    else
                    {
                        result = false;
                    }
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                result = false;
            }
        }

        return result;
    }
}
