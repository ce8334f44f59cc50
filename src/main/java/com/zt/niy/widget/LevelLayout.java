/*
 * Shows two rows, charm and riches, each with a level badge image and up to five digit boxes, and
 * opens a level detail page when a row is tapped. setLevels is the single entry point: for each
 * row it fills the digit boxes from the model's per-place split map and picks the badge drawable
 * by a name built from the level and inner level. The constructor looks up every child once and
 * keeps the references in fields, which setLevels and onClick then use.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.retrofit.Constant;
import com.sdk.base.framework.utils.app.AppUtils;
import com.zt.niy.R;
import com.zt.niy.mvp.view.activity.LevelActivity;
import com.zt.niy.retrofit.entity.PersonalInformationModel;

public class LevelLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Kept for onClick, which starts LevelActivity from it.
     */
    private Context context;
    ImageView charmImage;
    /**
     * Five boxes per row, numbered from the millions place (1) down to the hundreds place (5).
     * Each FrameLayout is shown or hidden together with the TextView of the same number.
     */
    FrameLayout charmFrame1, charmFrame2, charmFrame3, charmFrame4, charmFrame5;
    TextView charmText1, charmText2, charmText3, charmText4, charmText5;
    ImageView richImage;
    FrameLayout richFrame1, richFrame2, richFrame3, richFrame4, richFrame5;
    TextView richText1, richText2, richText3, richText4, richText5;
    RelativeLayout charmLayout, richLayout;

    /**
     * The only constructor, taking attributes as XML inflation does. Inflating with this as root
     * attaches the layout's children to this view and returns this view, so the background is set
     * on the LevelLayout itself.
     */
    public LevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_level, this);
        view.setBackgroundResource(R.drawable.shape_userinfo_bg);
        charmImage = findViewById(R.id.img_charm);
        charmFrame1 = findViewById(R.id.charm_fl_1);
        charmFrame2 = findViewById(R.id.charm_fl_2);
        charmFrame3 = findViewById(R.id.charm_fl_3);
        charmFrame4 = findViewById(R.id.charm_fl_4);
        charmFrame5 = findViewById(R.id.charm_fl_5);
        charmText1 = findViewById(R.id.charm_tv_1);
        charmText2 = findViewById(R.id.charm_tv_2);
        charmText3 = findViewById(R.id.charm_tv_3);
        charmText4 = findViewById(R.id.charm_tv_4);
        charmText5 = findViewById(R.id.charm_tv_5);
        richImage = findViewById(R.id.img_rich);
        richFrame1 = findViewById(R.id.rich_fl_1);
        richFrame2 = findViewById(R.id.rich_fl_2);
        richFrame3 = findViewById(R.id.rich_fl_3);
        richFrame4 = findViewById(R.id.rich_fl_4);
        richFrame5 = findViewById(R.id.rich_fl_5);
        richText1 = findViewById(R.id.rich_tv_1);
        richText2 = findViewById(R.id.rich_tv_2);
        richText3 = findViewById(R.id.rich_tv_3);
        richText4 = findViewById(R.id.rich_tv_4);
        richText5 = findViewById(R.id.rich_tv_5);
        charmLayout = findViewById(R.id.level_rl_charm);
        richLayout = findViewById(R.id.level_rl_rich);
        // Both whole rows are clickable; onClick tells them apart by id.
        charmLayout.setOnClickListener(this);
        richLayout.setOnClickListener(this);
    }

    /**
     * Fills the charm row and then the riches row from one model, and returns this for chaining.
     * Resources.getIdentifier gives 0 when no drawable has the built name.
     */
    public final LevelLayout setLevels(PersonalInformationModel personalInformationModel) {
        updateCharmDigits(personalInformationModel.getCharmSplitMap());
        int chamLevel = personalInformationModel.getPersonalCharmInfo().getCharmLevel();
        int charmInnerLevel = personalInformationModel.getPersonalCharmInfo().getCharmInnerLevel();
        int charmId;
        // Below level 5 the inner level is ignored: level 3 gives "charm_lv_3". Levels 0 and below
        // build names the same way.
        if (chamLevel < 5) {
            charmId = getResources().getIdentifier("charm_lv_" + String.valueOf(chamLevel), "drawable", AppUtils.getPackageName());
        } else if ((chamLevel) == 5) {
            if (charmInnerLevel == 0) {
                charmInnerLevel = 1;
            }
            if (charmInnerLevel > 4) {
                charmInnerLevel = 4;
            }
            charmId = getResources().getIdentifier("charm_lv_" + chamLevel + "_" + charmInnerLevel, "drawable", AppUtils.getPackageName());
        } else if ((chamLevel) == 6) {
            if (charmInnerLevel == 0) {
                charmInnerLevel = 1;
            }
            if (charmInnerLevel > 5) {
                charmInnerLevel = 5;
            }
            charmId = getResources().getIdentifier("charm_lv_" + chamLevel + "_" + charmInnerLevel, "drawable", AppUtils.getPackageName());
        } else {
            if (chamLevel > 6) {
                chamLevel = 6;
            }
            charmInnerLevel = 5;
            charmId = getResources().getIdentifier("charm_lv_" + chamLevel + "_" + charmInnerLevel, "drawable", AppUtils.getPackageName());
        }
        charmImage.setImageResource(charmId);

        updateRichesDigits(personalInformationModel.getRichesSplitMap());
        int richesLevel = personalInformationModel.getPersonalRichesInfo().getRichesLevel();
        int richesInnerLevel = personalInformationModel.getPersonalRichesInfo().getRichesInnerLevel();
        int richId;
        // Same mapping as the charm badge with the "rich_lv_" prefix: level 5 inner 0 gives
        // "rich_lv_5_1".
        if (richesLevel < 5) {
            richId = getResources().getIdentifier("rich_lv_" + String.valueOf(richesLevel),
                    "drawable", AppUtils.getPackageName());
        } else if ((richesLevel) == 5) {
            if (richesInnerLevel == 0) {
                richesInnerLevel = 1;
            }
            if (richesInnerLevel > 4) {
                richesInnerLevel = 4;
            }
            richId = getResources().getIdentifier("rich_lv_" + richesLevel + "_" + richesInnerLevel,
                    "drawable", AppUtils.getPackageName());
        } else if ((richesLevel) == 6) {
            if (richesInnerLevel == 0) {
                richesInnerLevel = 1;
            }
            if (richesInnerLevel > 5) {
                richesInnerLevel = 5;
            }
            richId = getResources().getIdentifier("rich_lv_" + richesLevel + "_" + richesInnerLevel,
                    "drawable", AppUtils.getPackageName());
        } else {
            if (richesLevel > 6) {
                richesLevel = 6;
            }
            richesInnerLevel = 5;
            richId = getResources().getIdentifier("rich_lv_" + richesLevel + "_" + richesInnerLevel,
                    "drawable", AppUtils.getPackageName());
        }
        richImage.setImageResource(richId);
        return this;
    }

    /**
     * Shows the value's digits from the millions place down to the hundreds place, one per box,
     * and hides leading zero places. Each place arrives as its own int in the split map. Tens and
     * units have no box.
     */
    private void updateCharmDigits(PersonalInformationModel.CharmSplitMapBean charmSplitMapBean) {
        int hundreads = charmSplitMapBean.getHundreads();
        int thousand = charmSplitMapBean.getThousands();
        int tenThousand = charmSplitMapBean.getTenThousand();
        // Digit of the hundred-thousands place, shown in box 2.
        int m = charmSplitMapBean.getOneHundredThousand();
        int million = charmSplitMapBean.getMillion();
        int tenMillion = charmSplitMapBean.getTenMillion();
        // Read from getBillion(); together with tenMillion it decides the capped display below.
        int hundredMillion = charmSplitMapBean.getBillion();
        // A nonzero digit above the millions means the value does not fit in five boxes, so all
        // five show 9 as a cap. For example, a ten-millions digit of 1 shows 99999.
        if (hundredMillion != 0 || tenMillion != 0) {
            charmFrame1.setVisibility(VISIBLE);
            charmFrame2.setVisibility(VISIBLE);
            charmFrame3.setVisibility(VISIBLE);
            charmFrame4.setVisibility(VISIBLE);
            charmFrame5.setVisibility(VISIBLE);
            charmText1.setText("9");
            charmText2.setText("9");
            charmText3.setText("9");
            charmText4.setText("9");
            charmText5.setText("9");
            return;
        }
        // Hides boxes from the left until the first nonzero place, then shows that box and every
        // lower one. Example: millions 0, hundred-thousands 0, ten-thousands 3, thousands 0,
        // hundreds 5 hides boxes 1 and 2 and shows 3, 0, 5. A hidden box keeps its old text until
        // it is shown again. If every place is 0, all five boxes are hidden.
        if (million == 0) {
            charmFrame1.setVisibility(GONE);
            if (m == 0) {
                charmFrame2.setVisibility(GONE);
                if (tenThousand == 0) {
                    charmFrame3.setVisibility(GONE);
                    if (thousand == 0) {
                        charmFrame4.setVisibility(GONE);
                        if (hundreads == 0) {
                            charmFrame5.setVisibility(GONE);
                        } else {
                            charmFrame5.setVisibility(VISIBLE);
                            charmText5.setText(String.valueOf(hundreads));
                        }
                    } else {
                        charmFrame4.setVisibility(VISIBLE);
                        charmFrame5.setVisibility(VISIBLE);
                        charmText4.setText(String.valueOf(thousand));
                        charmText5.setText(String.valueOf(hundreads));
                    }
                } else {
                    charmFrame3.setVisibility(VISIBLE);
                    charmFrame4.setVisibility(VISIBLE);
                    charmFrame5.setVisibility(VISIBLE);
                    charmText3.setText(String.valueOf(tenThousand));
                    charmText4.setText(String.valueOf(thousand));
                    charmText5.setText(String.valueOf(hundreads));
                }
            } else {
                charmFrame2.setVisibility(VISIBLE);
                charmFrame3.setVisibility(VISIBLE);
                charmFrame4.setVisibility(VISIBLE);
                charmFrame5.setVisibility(VISIBLE);
                charmText2.setText(String.valueOf(m));
                charmText3.setText(String.valueOf(tenThousand));
                charmText4.setText(String.valueOf(thousand));
                charmText5.setText(String.valueOf(hundreads));
            }
        } else {
            charmFrame1.setVisibility(VISIBLE);
            charmFrame2.setVisibility(VISIBLE);
            charmFrame3.setVisibility(VISIBLE);
            charmFrame4.setVisibility(VISIBLE);
            charmFrame5.setVisibility(VISIBLE);
            charmText1.setText(String.valueOf(million));
            charmText2.setText(String.valueOf(m));
            charmText3.setText(String.valueOf(tenThousand));
            charmText4.setText(String.valueOf(thousand));
            charmText5.setText(String.valueOf(hundreads));
        }
    }

    /**
     * Same display rules as updateCharmDigits, applied to the riches row and its split map.
     */
    private void updateRichesDigits(PersonalInformationModel.RichesSplitMapBean richesSplitMapBean) {
        int hundreads = richesSplitMapBean.getHundreads();
        int thousand = richesSplitMapBean.getThousands();
        int tenThousand = richesSplitMapBean.getTenThousand();
        int m = richesSplitMapBean.getOneHundredThousand();
        int million = richesSplitMapBean.getMillion();
        int tenMillion = richesSplitMapBean.getTenMillion();
        int hundredMillion = richesSplitMapBean.getBillion();
        // The non-short-circuit | evaluates both comparisons but gives the same result as ||.
        if (hundredMillion != 0 | tenMillion != 0) {
            richFrame1.setVisibility(VISIBLE);
            richFrame2.setVisibility(VISIBLE);
            richFrame3.setVisibility(VISIBLE);
            richFrame4.setVisibility(VISIBLE);
            richFrame5.setVisibility(VISIBLE);
            richText1.setText("9");
            richText2.setText("9");
            richText3.setText("9");
            richText4.setText("9");
            richText5.setText("9");
            return;
        }
        // Example: hundred-thousands 4 with every lower place 0 hides box 1 and shows boxes 2 to 5
        // as 4, 0, 0, 0.
        if (million == 0) {
            richFrame1.setVisibility(GONE);
            if (m == 0) {
                richFrame2.setVisibility(GONE);
                if (tenThousand == 0) {
                    richFrame3.setVisibility(GONE);
                    if (thousand == 0) {
                        richFrame4.setVisibility(GONE);
                        if (hundreads == 0) {
                            richFrame5.setVisibility(GONE);
                        } else {
                            richFrame5.setVisibility(VISIBLE);
                            richText5.setText(String.valueOf(hundreads));
                        }
                    } else {
                        richFrame4.setVisibility(VISIBLE);
                        richFrame5.setVisibility(VISIBLE);
                        richText4.setText(String.valueOf(thousand));
                        richText5.setText(String.valueOf(hundreads));
                    }
                } else {
                    richFrame3.setVisibility(VISIBLE);
                    richFrame4.setVisibility(VISIBLE);
                    richFrame5.setVisibility(VISIBLE);
                    richText3.setText(String.valueOf(tenThousand));
                    richText4.setText(String.valueOf(thousand));
                    richText5.setText(String.valueOf(hundreads));
                }
            } else {
                richFrame2.setVisibility(VISIBLE);
                richFrame3.setVisibility(VISIBLE);
                richFrame4.setVisibility(VISIBLE);
                richFrame5.setVisibility(VISIBLE);
                richText2.setText(String.valueOf(m));
                richText3.setText(String.valueOf(tenThousand));
                richText4.setText(String.valueOf(thousand));
                richText5.setText(String.valueOf(hundreads));
            }
        } else {
            richFrame1.setVisibility(VISIBLE);
            richFrame2.setVisibility(VISIBLE);
            richFrame3.setVisibility(VISIBLE);
            richFrame4.setVisibility(VISIBLE);
            richFrame5.setVisibility(VISIBLE);
            richText1.setText(String.valueOf(million));
            richText2.setText(String.valueOf(m));
            richText3.setText(String.valueOf(tenThousand));
            richText4.setText(String.valueOf(thousand));
            richText5.setText(String.valueOf(hundreads));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.level_rl_charm:
                Intent charmIntent = new Intent(context, LevelActivity.class);
                charmIntent.putExtra("level", "charm");
                charmIntent.putExtra("url", Constant.URL_CHARM_LEVEL);
                context.startActivity(charmIntent);
                break;

            case R.id.level_rl_rich:
                Intent richIntent = new Intent(context, LevelActivity.class);
                richIntent.putExtra("level", "rich");
                richIntent.putExtra("url", Constant.URL_RICH_LEVEL);
                context.startActivity(richIntent);
                break;
        }
    }
}
