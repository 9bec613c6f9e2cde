/*
 * A mutable list of strings backed by an ArrayList, created either empty or by splitting a string
 * at commas. Every List method forwards straight to the backing list. Nothing here joins the items
 * back into a comma-separated string.
 */
package com.prireria.touch.updaterinterface;

import androidx.annotation.NonNull;

import com.prireria.assertions.Assert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class CommaSeparatedList implements List<String>
{
   /**
    * The only state, and every operation reads or changes it.
    */
   private ArrayList<String> mDelegatedList;

   public CommaSeparatedList()
   {
      mDelegatedList = new ArrayList<>();
   }

   /**
    * Examples: "a,b" gives [a, b]. "a,,b" keeps the empty middle item. "a,b," gives [a, b] because
    * String.split drops trailing empty strings. "," gives an empty list. Spaces are kept, so "a,
    * b" gives ["a", " b"].
    */
   public CommaSeparatedList(String listAsString)
   {
      Assert.notNull(listAsString);
      mDelegatedList = new ArrayList<>();
      // Without this return, split on "" would yield one empty string, giving a list of size 1
      // instead of an empty list.
      if (listAsString.equals(""))
      {
         return;
      }
      String[] listOfStrings = listAsString.split(",");
      // Appends through this class's own addAll.
      addAll(Arrays.asList(listOfStrings));
   }

   @Override
   public int size()
   {
      return mDelegatedList.size();
   }

   @Override
   public boolean isEmpty()
   {
      return mDelegatedList.isEmpty();
   }

   @Override
   public boolean contains(Object o)
   {
      return mDelegatedList.contains(o);
   }

   @NonNull
   @Override
   public Iterator<String> iterator()
   {
      // Iterators and the sublist below are views of the backing list, so changes made through
      // them change this list.
      return mDelegatedList.iterator();
   }

   @NonNull
   @Override
   public Object[] toArray()
   {
      return mDelegatedList.toArray();
   }

   @NonNull
   @Override
   public <T> T[] toArray(@NonNull T[] a)
   {
      return mDelegatedList.toArray(a);
   }

   @Override
   public boolean add(String s)
   {
      return mDelegatedList.add(s);
   }

   @Override
   public boolean remove(Object o)
   {
      return mDelegatedList.remove(o);
   }

   @Override
   public boolean containsAll(@NonNull Collection<?> c)
   {
      return mDelegatedList.containsAll(c);
   }

   @Override
   public boolean addAll(@NonNull Collection<? extends String> c)
   {
      return mDelegatedList.addAll(c);
   }

   @Override
   public boolean addAll(int index, @NonNull Collection<? extends String> c)
   {
      return mDelegatedList.addAll(index, c);
   }

   @Override
   public boolean removeAll(@NonNull Collection<?> c)
   {
      return mDelegatedList.removeAll(c);
   }

   @Override
   public boolean retainAll(@NonNull Collection<?> c)
   {
      return mDelegatedList.retainAll(c);
   }

   @Override
   public void clear()
   {
      mDelegatedList.clear();
   }

   @Override
   public String get(int index)
   {
      return mDelegatedList.get(index);
   }

   @Override
   public String set(int index, String element)
   {
      return mDelegatedList.set(index, element);
   }

   @Override
   public void add(int index, String element)
   {
      mDelegatedList.add(index, element);
   }

   @Override
   public String remove(int index)
   {
      return mDelegatedList.remove(index);
   }

   @Override
   public int indexOf(Object o)
   {
      return mDelegatedList.indexOf(o);
   }

   @Override
   public int lastIndexOf(Object o)
   {
      return mDelegatedList.lastIndexOf(o);
   }

   @NonNull
   @Override
   public ListIterator<String> listIterator()
   {
      return mDelegatedList.listIterator();
   }

   @NonNull
   @Override
   public ListIterator<String> listIterator(int index)
   {
      return mDelegatedList.listIterator(index);
   }

   @NonNull
   @Override
   public List<String> subList(int fromIndex, int toIndex)
   {
      // The returned view is a plain List, not a CommaSeparatedList, and structural changes to
      // this list afterwards invalidate it.
      return mDelegatedList.subList(fromIndex, toIndex);
   }
}
