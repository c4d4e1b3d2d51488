/* STAND-IN for the CRI middleware library libmana_jni_player.so (ADX2 sound: cri.sample.CriSound; Mana movies:
 * cri.sample.ManaJniPlayer). It decodes no CRI format: it keeps what the calls tell it and answers status and
 * time from the device's uptime clock (android.os.SystemClock.uptimeMillis, the clock Robolectric advances).
 * Placeholder files it reads (text; lines starting with '#' are comments):
 *   cue sheet <bank>.acb   one cue a line: "<cue name> <length in ms> [loop]"; the cue id is its place, from 0
 *   movie <name>.usm       "<width> <height> <length in ms> <RGB565 colour in hex>"
 * The .acf and the .awb are only named in the calls; their contents are not read. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

/* ---- clock ---- */
static jclass clockClass;
static jmethodID uptimeMillis;

static void init_clock(JNIEnv *env)
{
	if (clockClass == NULL) {
		jclass c = (*env)->FindClass(env, "android/os/SystemClock");
		clockClass = (*env)->NewGlobalRef(env, c);
		uptimeMillis = (*env)->GetStaticMethodID(env, clockClass, "uptimeMillis", "()J");
	}
}

static jlong now_ms(JNIEnv *env)
{
	init_clock(env);
	return (*env)->CallStaticLongMethod(env, clockClass, uptimeMillis);
}

static FILE *open_placeholder(JNIEnv *env, jstring jpath)
{
	if (jpath == NULL) return NULL;
	const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
	FILE *f = fopen(path, "r");
	if (f == NULL) fprintf(stderr, "mana_jni_player stand-in: %s not found\n", path);
	(*env)->ReleaseStringUTFChars(env, jpath, path);
	return f;
}

/* next line that is not blank or a comment */
static int next_line(FILE *f, char *buf, int size)
{
	while (fgets(buf, size, f) != NULL) {
		char *p = buf + strspn(buf, " \t\r\n");
		if (*p != '\0' && *p != '#') return 1;
	}
	return 0;
}

/* ==== ADX2 sound (CriSound) ==== */
enum { CRI_STOP = 0, CRI_PREP = 1, CRI_PLAYING = 2, CRI_PLAYEND = 3, CRI_ERROR = 4 };
#define PLAYER_NUM 8

typedef struct { char name[64]; jlong len; int loop; } Cue;

typedef struct {
	Cue *cues; int cueNum;		/* the cue sheet loaded into this player */
	int cue, status, paused, stopping;
	float vol;
	jlong fade;			/* ms; a stop fades out over it */
	jlong pos, last, stopEnd;	/* play position (ms, pauses excluded), clock at the last look, fade-out end */
} Player;

static Player players[PLAYER_NUM];
static jlong masterBase;

static Player *player(int no)
{
	return (no >= 0 && no < PLAYER_NUM) ? &players[no] : NULL;
}

static void tick(Player *p, jlong now)
{
	if (p->status == CRI_PLAYING && !p->paused) p->pos += now - p->last;
	p->last = now;
	if (p->status != CRI_PLAYING) return;
	if (!p->cues[p->cue].loop && p->pos >= p->cues[p->cue].len) {
		p->status = CRI_PLAYEND;
		p->stopping = 0;
	} else if (p->stopping && p->pos >= p->stopEnd) {
		p->status = CRI_STOP;
		p->stopping = 0;
	}
}

static void unload(Player *p)
{
	free(p->cues);
	p->cues = NULL;
	p->cueNum = 0;
	p->cue = -1;
	p->status = CRI_STOP;
	p->stopping = 0;
	p->pos = 0;
}

static void init_atom(JNIEnv *env, jint fadeTime)
{
	jlong now = now_ms(env);
	for (int i = 0; i < PLAYER_NUM; i++) {
		unload(&players[i]);
		players[i].paused = 0;
		players[i].vol = 1.0f;
		players[i].fade = fadeTime;
		players[i].last = now;
	}
	masterBase = now;
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_initializeAtom(JNIEnv *env, jobject thiz)
{
	init_atom(env, 0);
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_initializeSetCueData(JNIEnv *env, jobject thiz, jstring acf, jint fadeTime)
{
	init_atom(env, fadeTime);
	FILE *f = open_placeholder(env, acf);
	if (f != NULL) fclose(f);
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_loadCueData(JNIEnv *env, jobject thiz, jstring acb, jstring awb, jint no)
{
	Player *p = player(no);
	if (p == NULL) return;
	unload(p);
	FILE *f = open_placeholder(env, acb);
	if (f == NULL) return;
	char line[256];
	int cap = 0;
	while (next_line(f, line, sizeof line)) {
		Cue c = { "", 0, 0 };
		char flag[16] = "";
		long long len = 0;
		if (sscanf(line, "%63s %lld %15s", c.name, &len, flag) < 2) continue;
		c.len = len;
		c.loop = strcmp(flag, "loop") == 0;
		if (p->cueNum == cap) {
			cap = cap ? cap * 2 : 16;
			p->cues = realloc(p->cues, cap * sizeof(Cue));
		}
		p->cues[p->cueNum++] = c;
	}
	fclose(f);
}

JNIEXPORT jint JNICALL Java_cri_sample_CriSound_criGetCueId(JNIEnv *env, jobject thiz, jstring name, jint no)
{
	Player *p = player(no);
	if (p == NULL || name == NULL) return -1;
	const char *s = (*env)->GetStringUTFChars(env, name, NULL);
	int id = -1;
	for (int i = 0; i < p->cueNum && id < 0; i++) {
		if (strcmp(p->cues[i].name, s) == 0) id = i;
	}
	(*env)->ReleaseStringUTFChars(env, name, s);
	return id;
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_playerStart(JNIEnv *env, jobject thiz, jint cueId, jint no)
{
	Player *p = player(no);
	if (p == NULL) return;
	tick(p, now_ms(env));
	p->stopping = 0;
	p->pos = 0;
	if (cueId >= 0 && cueId < p->cueNum) {
		p->cue = cueId;
		p->status = CRI_PLAYING;
	} else {
		p->cue = -1;
		p->status = CRI_ERROR;
	}
	tick(p, p->last);
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_playerStop(JNIEnv *env, jobject thiz, jint no)
{
	Player *p = player(no);
	if (p == NULL) return;
	tick(p, now_ms(env));
	if (p->status == CRI_PLAYING && p->fade > 0) {
		if (!p->stopping) {
			p->stopping = 1;
			p->stopEnd = p->pos + p->fade;
		}
	} else {
		p->status = CRI_STOP;
		p->stopping = 0;
	}
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_playerPouse(JNIEnv *env, jobject thiz, jboolean flg, jint no)
{
	Player *p = player(no);
	if (p == NULL) return;
	tick(p, now_ms(env));
	p->paused = flg;
}

JNIEXPORT jboolean JNICALL Java_cri_sample_CriSound_playerChackPouse(JNIEnv *env, jobject thiz, jint no)
{
	Player *p = player(no);
	return p != NULL && p->paused;
}

JNIEXPORT jint JNICALL Java_cri_sample_CriSound_getPlayerStatus(JNIEnv *env, jobject thiz, jint no)
{
	Player *p = player(no);
	if (p == NULL) return CRI_ERROR;
	tick(p, now_ms(env));
	return p->status;
}

/* the BGM player's status */
JNIEXPORT jint JNICALL Java_cri_sample_CriSound_playerGetStatus(JNIEnv *env, jobject thiz)
{
	return Java_cri_sample_CriSound_getPlayerStatus(env, thiz, 0);
}

/* the BGM player's play time in ms */
JNIEXPORT jint JNICALL Java_cri_sample_CriSound_playerGetTime(JNIEnv *env, jobject thiz)
{
	tick(&players[0], now_ms(env));
	return (jint)players[0].pos;
}

JNIEXPORT jboolean JNICALL Java_cri_sample_CriSound_criChackStop(JNIEnv *env, jobject thiz, jint no)
{
	jint status = Java_cri_sample_CriSound_getPlayerStatus(env, thiz, no);
	return status != CRI_PLAYING && status != CRI_PREP;
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_criSetFadeTime(JNIEnv *env, jobject thiz, jint fadeTime, jint no)
{
	Player *p = player(no);
	if (p != NULL) p->fade = fadeTime;
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_criSetVolume(JNIEnv *env, jobject thiz, jint no, jfloat vol)
{
	Player *p = player(no);
	if (p != NULL) p->vol = vol;
}

JNIEXPORT jfloat JNICALL Java_cri_sample_CriSound_criGetVolume(JNIEnv *env, jobject thiz, jint no)
{
	Player *p = player(no);
	return p != NULL ? p->vol : 0.0f;
}

/* microseconds since the last reset */
JNIEXPORT jint JNICALL Java_cri_sample_CriSound_criGetMasterTime(JNIEnv *env, jobject thiz)
{
	return (jint)((now_ms(env) - masterBase) * 1000);
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_criResetMasterTime(JNIEnv *env, jobject thiz)
{
	masterBase = now_ms(env);
}

JNIEXPORT void JNICALL Java_cri_sample_CriSound_delPlayer(JNIEnv *env, jobject thiz)
{
	for (int i = 0; i < PLAYER_NUM; i++) unload(&players[i]);
}

/* ==== Mana movies (ManaJniPlayer) ==== */
enum { MOV_STOP, MOV_PLAYING, MOV_END, MOV_ERROR };

typedef struct {
	int used, loaded, status, paused, loop;
	int width, height;
	jlong len, pos, last;	/* ms */
	uint16_t colour;
	float vol;
} Movie;

static Movie *movies;
static int movieNum;

static Movie *movie(jint info)
{
	return (info >= 1 && info <= movieNum && movies[info - 1].used) ? &movies[info - 1] : NULL;
}

static void movie_tick(Movie *m, jlong now)
{
	if (m->status == MOV_PLAYING && !m->paused) m->pos += now - m->last;
	m->last = now;
	if (m->status == MOV_PLAYING && m->pos >= m->len) {
		if (m->loop && m->len > 0) {
			m->pos %= m->len;
		} else {
			m->pos = m->len;
			m->status = MOV_END;
		}
	}
}

/* reads the movie's placeholder; a movie that is not there is an error */
static void movie_load(JNIEnv *env, Movie *m, jstring fname)
{
	m->loaded = 0;
	m->width = m->height = 0;
	m->len = m->pos = 0;
	m->status = MOV_ERROR;
	FILE *f = open_placeholder(env, fname);
	if (f == NULL) return;
	char line[256];
	long long len;
	unsigned colour;
	if (next_line(f, line, sizeof line)
			&& sscanf(line, "%d %d %lld %x", &m->width, &m->height, &len, &colour) == 4) {
		m->len = len;
		m->colour = (uint16_t)colour;
		m->loaded = 1;
		m->status = MOV_STOP;
	} else {
		m->width = m->height = 0;
	}
	fclose(f);
}

static void movie_play(JNIEnv *env, Movie *m)
{
	m->pos = 0;
	m->last = now_ms(env);
	m->status = m->loaded ? MOV_PLAYING : MOV_ERROR;
	movie_tick(m, m->last);
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaInitialize(JNIEnv *env, jclass cls)
{
	init_clock(env);
}

/* the library closes: every movie stops */
JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaFinalize(JNIEnv *env, jclass cls, jint info)
{
	for (int i = 0; i < movieNum; i++) {
		if (movies[i].status == MOV_PLAYING) movies[i].status = MOV_STOP;
		movies[i].pos = 0;
	}
}

JNIEXPORT jint JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaCreate(JNIEnv *env, jobject thiz)
{
	int i = 0;
	while (i < movieNum && movies[i].used) i++;
	if (i == movieNum) movies = realloc(movies, ++movieNum * sizeof(Movie));
	Movie m = { .used = 1, .status = MOV_STOP, .vol = 1.0f };
	movies[i] = m;
	return i + 1;
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaDestroy(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	if (m != NULL) m->used = 0;
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaSetFname(JNIEnv *env, jobject thiz, jint info, jstring fname)
{
	Movie *m = movie(info);
	if (m != NULL) movie_load(env, m, fname);
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaStartFname(JNIEnv *env, jobject thiz, jint info, jstring fname)
{
	Movie *m = movie(info);
	if (m == NULL) return;
	movie_load(env, m, fname);
	movie_play(env, m);
}

/* plays the movie already loaded again from its start */
JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaPlay(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	if (m != NULL) movie_play(env, m);
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaStop(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	if (m == NULL) return;
	movie_tick(m, now_ms(env));
	if (m->status != MOV_ERROR) m->status = MOV_STOP;
	m->pos = 0;
}

/* the movie is taken to its end */
JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaEnd(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	if (m == NULL || m->status != MOV_PLAYING) return;
	m->pos = m->len;
	m->status = MOV_END;
}

/* 1 when a frame (the movie's colour) was written into buf */
JNIEXPORT jint JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaGetFrmOnRGB565(JNIEnv *env, jobject thiz, jint info, jobject buf, jint texWidth, jint texHeight)
{
	Movie *m = movie(info);
	if (m == NULL || buf == NULL) return 0;
	movie_tick(m, now_ms(env));
	uint16_t *px = (*env)->GetDirectBufferAddress(env, buf);
	if (m->status != MOV_PLAYING || m->paused || px == NULL) return 0;
	jlong n = (*env)->GetDirectBufferCapacity(env, buf) / 2;
	if ((jlong)texWidth * texHeight < n) n = (jlong)texWidth * texHeight;
	for (jlong i = 0; i < n; i++) px[i] = m->colour;
	return 1;
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaPause(JNIEnv *env, jobject thiz, jint info, jint flag)
{
	Movie *m = movie(info);
	if (m == NULL) return;
	movie_tick(m, now_ms(env));
	m->paused = flag == 1;
}

JNIEXPORT jboolean JNICALL Java_cri_sample_ManaJniPlayer_jniCriCheckPouse(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	return m != NULL && m->paused;
}

JNIEXPORT jint JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaGetWidth(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	return m != NULL ? m->width : 0;
}

JNIEXPORT jint JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaGetHeight(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	return m != NULL ? m->height : 0;
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriSetLoop(JNIEnv *env, jobject thiz, jint info, jboolean flg)
{
	Movie *m = movie(info);
	if (m != NULL) m->loop = flg;
}

/* seconds */
JNIEXPORT jfloat JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaGetDuration(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	return m != NULL ? m->len / 1000.0f : 0.0f;
}

/* ms played */
JNIEXPORT jint JNICALL Java_cri_sample_ManaJniPlayer_jniCriGetTimePlayer(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	if (m == NULL) return 0;
	movie_tick(m, now_ms(env));
	return (jint)m->pos;
}

/* true unless a movie is playing */
JNIEXPORT jboolean JNICALL Java_cri_sample_ManaJniPlayer_jniCriCheckStop(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	if (m == NULL) return JNI_TRUE;
	movie_tick(m, now_ms(env));
	return m->status != MOV_PLAYING;
}

/* 1 once the movie is not playing (ended, stopped or not found), 0 while it plays (paused included):
 * ManaGLPlayer.checkStatus reads true as "no movie running" */
JNIEXPORT jint JNICALL Java_cri_sample_ManaJniPlayer_jniCriGetPlayerStatus(JNIEnv *env, jobject thiz, jint info)
{
	return Java_cri_sample_ManaJniPlayer_jniCriCheckStop(env, thiz, info) ? 1 : 0;
}

/* 1 once the movie's header (size, length) is known */
JNIEXPORT jint JNICALL Java_cri_sample_ManaJniPlayer_jniCriManaCheckDecode(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	return m != NULL && m->loaded ? 1 : 0;
}

JNIEXPORT void JNICALL Java_cri_sample_ManaJniPlayer_jniCriSetVolume(JNIEnv *env, jobject thiz, jint info, jfloat vol)
{
	Movie *m = movie(info);
	if (m != NULL) m->vol = vol;
}

JNIEXPORT jfloat JNICALL Java_cri_sample_ManaJniPlayer_jniCriGetVolume(JNIEnv *env, jobject thiz, jint info)
{
	Movie *m = movie(info);
	return m != NULL ? m->vol : 0.0f;
}
