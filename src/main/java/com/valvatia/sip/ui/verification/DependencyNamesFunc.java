/*
 * Turns a Service into the values of its required data dependencies. It keeps the dependencies
 * whose getRequired() is true, in their original order, and collects each one's identifier. It
 * then passes that list to the presenter's data manager and returns its observable of
 * identifier-to-value pairs, the map type that CaptureObjectsFunc takes in.
 */
package com.valvatia.sip.ui.verification;

import com.valvatia.sip.data.model.response.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Func1;

final class DependencyNamesFunc<T, R> implements Func1 {
   final VerificationPresenter presenter;

   @Override
   public Object call(Object value) {
      return this.call((Service)value);
   }

   @NotNull
   public final Observable<Map<String, String>> call(Service it) {
      Iterable<Service.Dependency> dependencies = (Iterable)it.getDataDependencies();
      Collection required = (Collection)(new ArrayList());
      Iterator iterator = dependencies.iterator();

      Object element;
      // Filter step: for example, dependencies [a required, b optional, c required] leave [a, c];
      // if none are required, the list stays empty and an empty identifier list is still sent.
      while(iterator.hasNext()) {
         element = iterator.next();
         Service.Dependency dependency = (Service.Dependency)element;
         if(dependency.getRequired()) {
            required.add(element);
         }
      }

      Iterable requiredDependencies = (Iterable)((List)required);
      // collectionSizeOrDefault returns a Collection's size and 10 for any other Iterable; the
      // filtered list is an ArrayList, so the new list is sized exactly.
      Collection identifiers = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(requiredDependencies, 10)));
      Iterator requiredIterator = requiredDependencies.iterator();

      while(requiredIterator.hasNext()) {
         Object item = requiredIterator.next();
         Service.Dependency requiredDependency = (Service.Dependency)item;
         // Identifiers are copied as they are, so duplicates and nulls pass through to
         // getDependencyValues.
         identifiers.add(requiredDependency.getIdentifier());
      }

      List identifierList = (List)identifiers;
      return this.presenter.getDataManager().getDependencyValues(identifierList);
   }

   DependencyNamesFunc(VerificationPresenter presenter) {
      this.presenter = presenter;
   }
}
