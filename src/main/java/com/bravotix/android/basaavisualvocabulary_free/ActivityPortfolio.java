/*
 * Shows a fixed catalogue of links in an expandable list under three headings: recommended free
 * apps, recommended paid apps and published books. Each entry is a hard-coded Portfolio holding a
 * title, a URL and a drawable id. The entries are gathered into one list per heading and stored in
 * a map keyed by the heading text, and AdapterPortfolio draws both the headings and that map.
 * Tapping an entry finds it by heading and position, then opens its URL through ACTION_VIEW, or
 * shows a toast when the URL is empty.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import module.ActivityBase;
import module.Adapter.AdapterPortfolio;
import module.bean.Portfolio;

public class ActivityPortfolio extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio);
        adsinit();
        getSupportActionBar().setTitle("Portfolio");
        // listView, groups and childData are final because the child-click listener below captures
        // them.
        final ExpandableListView listView = (ExpandableListView) findViewById(R.id.listView_portfolio);
        final ArrayList<String> groups = new ArrayList<>();
        final HashMap<String, ArrayList<Portfolio>> childData = new HashMap<>();
        // The heading strings are also the map keys, so two identical headings would let the later
        // put replace the earlier list, and the lookup in the click handler would then return the
        // wrong entries.
        groups.add("Recommended Free Android aps");
        groups.add("Recommended Paid Android aps");
        groups.add("Published books for Cameroonian Languages");
        ArrayList<Portfolio> data1 = new ArrayList<Portfolio>();
        ArrayList<Portfolio> data2 = new ArrayList<Portfolio>();
        ArrayList<Portfolio> data3 = new ArrayList<Portfolio>();

        // The titles carry their own "n)" number and a tab, so the order of the add calls and the
        // printed numbers must be kept in step by hand.
        data1.add(new Portfolio("1)\tQuiz Africa History", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.quiz_africa", 0));
        data1.add(new Portfolio("2)\tQuiz Cameroon Languages", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.LangueCamQuiz", 0));
        data1.add(new Portfolio("3)\tCameroon History Quiz", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.quizcam", 0));
        data1.add(new Portfolio("4)\tQuiz Programme Scolaire Cameroun", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.QuizScolaireCam", 0));
        data1.add(new Portfolio("5)\tAlphabet General des Langues Camerounaises (AGLC)", "https://play.google.com/store/apps/details?id=com.examplepublisher.lalphabam_new", 0));
        data1.add(new Portfolio("6)\tGuide de conversation Douala", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.duala_phrasebook_free", 0));
        data1.add(new Portfolio("7)\tSwahili Visual Dictionary", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.swahili_visualvocabulary_free", 0));
        data1.add(new Portfolio("8)\tChichewa Visual Dictionary (Malawi, Zambia, Mozambique)", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.chichewavisualvocabulary_free", 0));
        data1.add(new Portfolio("9)\tNufi (f\u00e8\u2019\u00e9f\u011b\u2019\u00e8) Audio-Visual Dictionary\u00a0 ", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.nufivisualvocabulary_free", 0));
        data1.add(new Portfolio("10)\tOther ExamplePublisher android aps on\u00a0Google Play", "https://play.google.com/store/apps/developer?id=ExamplePublisher", 0));

        // As in the free list, every paid-app entry passes 0 as the third argument; only the book
        // entries below pass a drawable resource id.
        data2.add(new Portfolio("1)\tEwondo (Fang) Phrasebook  ", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.ewondo_phrasebook", 0));
        data2.add(new Portfolio("2)\tGuide de conversation Douala", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.duala_phrasebook", 0));
        data2.add(new Portfolio("3)\tNufi (f\u00e8\u2019\u00e9f\u011b\u2019\u00e8) Audio-Visual Dictionary\u00a0 ", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.nufivisualvocabulary", 0));
        data2.add(new Portfolio("4)\tN\u00f9f\u012b (f\u00e8\u2019\u00e9f\u011b\u2019\u00e8) Dictionary  ", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.NufiTchamna_nufi_francais_nufi", 0));
        data2.add(new Portfolio("5)\tN\u00f9f\u012b (f\u00e8\u2019\u00e9f\u011b\u2019\u00e8) Audio Phrasebook Nufi ", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.nufi_phrasebook", 0));
        data2.add(new Portfolio("6)\tDictionnaire fran\u00e7ais-bamil\u00e9k\u00e9 ", "https://play.google.com/store/apps/details?id=com.examplepublisher.android.francais_bamileke", 0));

        // The books are added from number 10 down to 1, and this add order is the index order that
        // childPosition is matched against when an entry is tapped.
        data3.add(new Portfolio("10)\tGuide de conversation trilingue fran\u00e7ais-anglais-douala, (174 pages), Jul 24 2016.", "https://www.createspace.com/6444559", R.drawable.a10_cover_phrasebook_douala_duala));
        data3.add(new Portfolio("9)\t\u00c9tude Comparative des Variantes Dialectales de L'unique Langue Bamil\u00e9k\u00e9 Part I, (144 pages), May 01 2016.", "https://www.createspace.com/6243424", R.drawable.a9_hardcover_mulb));
        data3.add(new Portfolio("8)\tConversation de base en langue fe'efe'e, (142 pages), apr. 07 2016.", "https://www.createspace.com/6182293", R.drawable.a8_hardcover_conversation_de_base_nufi));
        data3.add(new Portfolio("7)\tGuide de conversation (phrasebook) en langue ewondo - part I, (136 pages), Jan 9 2016.", "https://www.createspace.com/5987054", R.drawable.a7_cover_phrasebook_ewondo));
        data3.add(new Portfolio("6)\tContes bamilek\u00e9s racont\u00e9s en medumba et traduits en fran\u00e7ais, (94 pages), Nov 10 2015.", "https://www.createspace.com/5855068", R.drawable.a6_conte_medumba_francais));
        data3.add(new Portfolio("5)\tAfrican tales, Bamil\u00e9k\u00e9 fairy tales, English-French version, (100 pages), Nov 05 2015.", "https://www.createspace.com/5813591", R.drawable.a5_conte_eng_french));
        data3.add(new Portfolio("4)\tGuide de conversation (phrasebook) en langue fe'efe'e (nufi) - part I, (178 pages), Aug 01 2015", "https://www.createspace.com/5996525", R.drawable.a4_cover_phrasebook_expressions_usuelles_nufi));
        data3.add(new Portfolio("3)\tExpressions idiomatiques en langue fe'efe'e (nufi), (194 pages), Jul 10 2015.", "https://www.createspace.com/5594834", R.drawable.a3_expressions_idiomatiques_nufi));
        data3.add(new Portfolio("2)\tLa grammaire des langues bamilekes : cas du nufi, (316 pages) , Jun 23 2015.", "https://www.createspace.com/5461173", R.drawable.a2_grammaire_nufi));
        data3.add(new Portfolio("1)\tContes africains, contes bamilek\u00e9s racont\u00e9s en nufi et traduits en francais (Full Color) (96 pages), May 23 2015.", "https://www.createspace.com/5493901", R.drawable.a1_conte_nufi_francais));

        // Each list is stored under the same groups.get(i) value the adapter and the click handler
        // later read, so headings and lists stay paired by index.
        childData.put(groups.get(0), data1);
        childData.put(groups.get(1), data2);
        childData.put(groups.get(2), data3);
        AdapterPortfolio adapter = new AdapterPortfolio(getApplicationContext(), groups, childData);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Example: tapping the first entry under the second heading gives groupPosition 1
                // and childPosition 0, so groups.get(1) selects data2 and get(0) its first
                // phrasebook entry.
                Portfolio portfolio = childData.get(groups.get(groupPosition)).get(childPosition);
                String url = portfolio.url;
                // Every entry built above has a non-empty URL; the toast branch applies only to an
                // entry whose URL is the empty string.
                if (url.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else
                    Toast.makeText(getApplicationContext(), "No detail available", Toast.LENGTH_LONG).show();

                // Returning false reports the click as not consumed, so the list's default
                // child-click handling still runs.
                return false;
            }
        });
    }
}
