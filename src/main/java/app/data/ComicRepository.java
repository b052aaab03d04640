/*
 * Opens the Room database and seeds it, serving as the coroutine scope for that work. The
 * constructor builds the database with the version 1 to 2 migration, a destructive fallback and a
 * creation callback, then launches the seeder on the IO dispatcher. Coroutines launched in this
 * scope are children of job. The Companion gives out instances through SafeLazy, which builds them
 * with RepositoryFactory.
 */
package app.data;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.consent.util.SafeLazy;

import dae.extrafabulouscomics.database.MyRoomDatabase;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class ComicRepository implements CoroutineScope {

	/**
	 * Job instance for this repository
	 */
	public final CompletableJob job = JobKt.Job((Job) null);

	/**
	 * Coroutine context, termed as such, which is passed to coroutines to run on
	 */
	@Override
	public CoroutineContext getCoroutineContext() {
		// By default work runs on the main dispatcher; every coroutine launched here becomes a
		// child of job, so cancelling job cancels them all.
		return Dispatchers.getMain().plus(this.job);
	}

	/**
	 * Database accessor, built when the repository is constructed
	 */
	public final MyRoomDatabase database;

	public final MyRoomDatabase getDatabase() {
		return this.database;
	}

	/**
	 * LiveData set once the database has been created
	 */
	public final MutableLiveData<Boolean> databaseOpened = new MutableLiveData();

	/**
	 * The marker parameter only tells this constructor apart; it is passed null.
	 */
	public ComicRepository(Context context, DefaultConstructorMarker marker) {
		RoomDatabase.Builder<MyRoomDatabase> content = Room.databaseBuilder(
				context.getApplicationContext(),
				MyRoomDatabase.class,
				ComicRepository.DATABASE_NAME
		);
		// Migrate Database
		content.addMigrations(new Migration1To2(1, 2));
		content.addCallback(new DatabaseCallback(this));
		// If a version change has no registered migration path, Room drops the tables and
		// recreates them instead of failing.
		content.fallbackToDestructiveMigration();
		MyRoomDatabase database = content.build();
		// Throws if the builder returned null, with the builder expression as the message.
		Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(con…\n                .build()");
		this.database = database;


		final ComicSeeder seeder = new ComicSeeder(this);
		// The seeder runs on the IO dispatcher, which replaces the main dispatcher from the scope
		// but keeps job as its parent, so it stays off the main thread and can be cancelled with
		// the repository.
		BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> seeder.invoke(continuation));
	}

	/**
	 * Hands RepositoryFactory.instance, which builds a repository from a Context, to SafeLazy.
	 */
	public static final class Companion extends SafeLazy<ComicRepository, Context> {
		public Companion(DefaultConstructorMarker marker) {
			super(RepositoryFactory.instance);
		}
	}

	public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
	private static final String DATABASE_NAME = "efc-db";
}
