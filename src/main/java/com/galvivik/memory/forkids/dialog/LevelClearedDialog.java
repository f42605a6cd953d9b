package com.galvivik.memory.forkids.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galvivik.memory.forkids.MainActivity;
import com.galvivik.memory.forkids.R;
import com.galvivik.memory.forkids.model.StarsLevel;
import com.galvivik.memory.forkids.utils.Utils;

/**
 * Shown after a level is won: displays the level number and the stars earned, then goes on to the
 * next level or back to level selection.
 */
public class LevelClearedDialog extends DialogFragment
{
    public LevelClearedDialog()
    {
        // Empty constructor required for DialogFragment
    }

    /**
     * Recibe los datos del nivel a mostrar para obtener las estrellas conseguidas
     */
    public void setLevelClearedDialog(final StarsLevel starsValue)
    {
        // Must be called before the dialog is shown. The stars go in the arguments, which a
        // fragment recreated after rotation gets back, and onCreateView reads them there.
        Bundle args = new Bundle();
        args.putInt("stars", starsValue.stars);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_level_cleared, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // requestFeature has to run before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ImageButton btnNextLevel = (ImageButton) v.findViewById(R.id.btnNextLevel);
        ImageButton btnSelectLevel = (ImageButton) v.findViewById(R.id.btnSelectLevel);
        RatingBar rtngStarsCleared1 = (RatingBar) v.findViewById(R.id.rtngStarsCleared1);
        // Progress runs from 0 to 300, so the stars are read on that scale.
        rtngStarsCleared1.setMax(300);
        rtngStarsCleared1.setProgress(getArguments().getInt("stars"));
        TextView txtLevelCompleted = (TextView) v.findViewById(R.id.txtLevelCompleted);
        txtLevelCompleted.setText(Integer.toString(Utils.LEVEL_SELECTED));

        btnNextLevel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Level 30 is the last one. On it no new MainActivity starts, and the current
                // activity only finishes.
                if (Utils.LEVEL_SELECTED < 30)
                {
                    // Advanced before the start so the new activity sees the next level.
                    Utils.LEVEL_SELECTED++;
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    startActivity(i);
                }
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                getActivity().finish();
            }
        });

        btnSelectLevel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getActivity().finish();
            }
        });

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
