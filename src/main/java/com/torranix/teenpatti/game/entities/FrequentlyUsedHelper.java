/*
 * Keeps per-user usage counts for two item types in SharedPreferences and sorts lists of them so
 * the most used come first. For CartItem the count lives in its priority field and is keyed by
 * description; for NotificationItem it lives in the retry count and is keyed by body. Both use a
 * preferences file named "frequentlyused_<key>_<userId>" and an entry named "<key>_used<text>".
 * The increment, load and sort calls therefore only see each other's data when given the same key
 * and userId. The usual flow is to load saved counts into a list, sort it, then increment an item
 * when it is used.
 */
package com.torranix.teenpatti.game.entities;

import android.content.Context;
import android.content.SharedPreferences;

import com.torranix.teenpatti.common.CommonMethods;
import com.torranix.teenpatti.model.CartItem;
import com.torranix.teenpatti.model.NotificationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FrequentlyUsedHelper
{

    public static void incrementUsage2(Context context, NotificationItem ti, String userId, String key)
    {
        try
        {
            if (ti == null) return;

            // The in-memory count goes up first and the new total is written, for example 2
            // becomes 3 and 3 is stored. commit writes synchronously before returning.
            ti.setRetryCount(ti.getRetryCount() + 1);
            int usageCount = ti.getRetryCount();

            String prefName = "frequentlyused" + "_" + key + "_" + userId;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            // Items whose body text is identical share one stored count.
            editor.putInt(key + "_used" + ti.getBody(), usageCount);
            editor.commit();
        }
        catch (Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static ArrayList<NotificationItem> loadUsage2(Context context, ArrayList<NotificationItem> list, String userId, String key)
    {
        try
        {
            for (int i = 0; i < list.size(); i++)
            {
                NotificationItem ti = list.get(i);

                String prefName = "frequentlyused" + "_" + key + "_" + userId;
                SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

                // A missing entry reads as 0, and a zero leaves the item's current count as it is
                // rather than resetting it.
                int usageCount = pref.getInt(key + "_used" + ti.getBody(), 0);
                if (usageCount != 0) ti.setRetryCount(usageCount);
            }

        }
        catch (Exception e)
        {
            CommonMethods.displayStackTrace(e);
            // Any exception, such as a null list, makes the method return null. Items handled
            // before the failure keep their loaded counts.
            list = null;
        }
        return list;
    }


    public static class TipUsageComparator implements Comparator<CartItem>
    {
        public int compare(CartItem ti1, CartItem ti2)
        {
            // When either argument is null, the result is -1, which places the first argument
            // ahead.
            if (ti1 == null || ti2 == null) return -1;

            try
            {
                int lhs = ti1.getPriority();
                int rhs = ti2.getPriority();


                // The comparison is reversed to give descending order: priorities 5 and 2 sort
                // with 5 first.
                if (lhs < rhs) return 1;
                else if (lhs > rhs) return -1;
                else return 0;
            }
            catch (Exception e)
            {
                CommonMethods.displayStackTrace(e);
                return -1;
            }
        }
    }

    public static class ItemUsageComparator implements Comparator<NotificationItem>
    {
        public int compare(NotificationItem ti1, NotificationItem ti2)
        {
            if (ti1 == null || ti2 == null) return -1;

            try
            {
                int lhs = ti1.getRetryCount();
                int rhs = ti2.getRetryCount();

                if (lhs < rhs) return 1;
                else if (lhs > rhs) return -1;
                else return 0;
            }
            catch (Exception e)
            {
                CommonMethods.displayStackTrace(e);
                return -1;
            }
        }
    }

    public static ArrayList<CartItem> sortByUsage(ArrayList<CartItem> tips)
    {
        try
        {
            // Sorting happens in place and is stable, so items with equal counts keep their input
            // order. The same list object is returned, or null if sorting threw.
            Collections.sort(tips, new TipUsageComparator());
        }
        catch (Exception e)
        {
            CommonMethods.displayStackTrace(e);
            tips = null;
        }
        return tips;
    }

    public static ArrayList<NotificationItem> sortByUsage2(ArrayList<NotificationItem> tips)
    {
        try
        {
            Collections.sort(tips, new ItemUsageComparator());
        }
        catch (Exception e)
        {
            CommonMethods.displayStackTrace(e);
            tips = null;
        }
        return tips;
    }

    public static void incrementUsage(Context context, CartItem ti, String userId, String key)
    {
        try
        {
            if (ti == null) return;

            // Mirrors incrementUsage2 but uses priority as the count and description as the entry
            // name.
            ti.setPriority(ti.getPriority() + 1);
            int usageCount = ti.getPriority();

            String prefName = "frequentlyused" + "_" + key + "_" + userId;
            SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putInt(key + "_used" + ti.getDescription(), usageCount);
            editor.commit();
        }
        catch (Exception e)
        {
            CommonMethods.displayStackTrace(e);
        }
    }

    public static ArrayList<CartItem> loadUsage(Context context, ArrayList<CartItem> list, String userId, String key)
    {
        try
        {
            for (int i = 0; i < list.size(); i++)
            {
                CartItem ti = list.get(i);

                String prefName = "frequentlyused" + "_" + key + "_" + userId;
                SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

                // As in loadUsage2, a stored zero or a missing entry keeps the priority the item
                // already has.
                int usageCount = pref.getInt(key + "_used" + ti.getDescription(), 0);
                if (usageCount != 0) ti.setPriority(usageCount);
            }

        }
        catch (Exception e)
        {
            CommonMethods.displayStackTrace(e);
            list = null;
        }
        return list;
    }
}
