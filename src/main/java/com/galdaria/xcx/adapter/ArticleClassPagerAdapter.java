/*
 * Supplies one article-list page per article class to a ViewPager, with each class name as its tab
 * title. The list from the two-argument constructor is read on every call, so the count, pages and
 * titles follow its current contents.
 */
package com.galdaria.xcx.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galdaria.xcx.model.article.ArticleClass;
import com.galdaria.xcx.view.article.ArticleListFragment;

import java.util.List;

public class ArticleClassPagerAdapter extends FragmentPagerAdapter {

    private List<ArticleClass> articleClasses;

    public ArticleClassPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ArticleClassPagerAdapter(FragmentManager fm, List<ArticleClass> articleClasses) {
        this(fm);
        this.articleClasses = articleClasses;
    }

    @Override
    public Fragment getItem(int position) {
        // The class id is concatenated with an empty string so the fragment factory receives it as
        // a String.
        return ArticleListFragment.newInstance("" + articleClasses.get(position).getClass_id());
    }

    @Override
    public int getCount() {
        return articleClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return articleClasses.get(position).getName();
    }
}
