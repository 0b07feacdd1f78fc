/*
 * Supplies DataRepository to the injection graph. Each get() builds a new repository around the
 * RemoteDataSource that the provider returns at that moment.
 */
package com.valvatia.sip.database;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDataSource implements Factory<DataRepository> {
  private final Provider<RemoteDataSource> sourceProvider;

  public LocalDataSource(Provider<RemoteDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static LocalDataSource create(Provider<RemoteDataSource> sourceProvider) {
    return new LocalDataSource(sourceProvider);
  }

  @Override
  public DataRepository get() {
    return new DataRepository(sourceProvider.get());
  }
}
