/*
 * Base activity that sets up Mortar scoping and Dagger field injection in onCreate, and tears the
 * scope down when the activity really finishes. onCreate first drops a duplicate launcher
 * instance. It then installs crash handlers, obtains an activity scope for the subclass's
 * blueprint, injects fields and hands the saved state to the scope. onSaveInstanceState and
 * onDestroy pass the lifecycle on to that same scope.
 */
package com.solroro.vuse.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solroro.vuse.ui.AppContainer;
import com.solroro.vuse.vuseapi.util.ExceptionHandler;

import javax.inject.Inject;

import mortar.Blueprint;
import mortar.Mortar;
import mortar.MortarActivityScope;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

/**
 * Deals with Mortar and Dagger initialization on creation.
 */
public abstract class ScopedActivity extends AppCompatActivity {

	@Inject
	protected AppContainer mAppContainer;


	private MortarActivityScope mActivityScope;

	protected abstract Blueprint getBlueprint();

	/**
	 * Returns true for a MAIN/LAUNCHER start that lands on top of an existing task, for example
	 * tapping the app icon while the task already holds another activity below it. A task root is
	 * never treated as a duplicate.
	 */
	private boolean isWrongInstance() {
		if( !isTaskRoot() ) {
			final Intent intent = getIntent();
			boolean isMainAction = intent.getAction() != null && intent.getAction().equals( Intent.ACTION_MAIN );
			return isMainAction && intent.hasCategory( Intent.CATEGORY_LAUNCHER );
		}
		return false;
	}

	@Override
	public Object getSystemService( String name ) {
		return Mortar.isScopeSystemService( name ) ? mActivityScope : super.getSystemService( name );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		if( isWrongInstance() ) {
			finish();
		} else {

			Thread.setDefaultUncaughtExceptionHandler( new ExceptionHandler( this ) );
			// A logging handler is installed only when none is set, because RxJava accepts a
			// single global error handler and refuses a second one.
			try {
				RxJavaPlugins.getInstance().registerErrorHandler( new RxJavaErrorHandler() {
					@Override
					public void handleError( Throwable e ) {
						e.printStackTrace();
					}
				} );
			} catch( IllegalStateException e ) {
				// One is set already.
			}

			// The scope is assigned before Mortar.inject, because injection reaches it through
			// getSystemService above.
			mActivityScope = Mortar.requireActivityScope( Mortar.getScope( getApplication() ), getBlueprint() );
			Mortar.inject( this, this );
			mActivityScope.onCreate( savedInstanceState );
		}
	}


	@Override
	protected void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState( outState );
		mActivityScope.onSaveInstanceState( outState );
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isFinishing is false for a configuration change, so the scope survives recreation. The
		// null check covers an instance that finished in onCreate without creating a scope.
		if( isFinishing() && mActivityScope != null && !mActivityScope.isDestroyed() ) {
			Mortar.getScope( getApplication() ).destroyChild( mActivityScope );
			mActivityScope = null;
		}
	}

}
