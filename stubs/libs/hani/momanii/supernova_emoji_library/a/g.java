// Stand-in for SuperNova-Emoji's KeyboardListener (obfuscated g): a() when the soft keyboard opens, b() when it closes.
package hani.momanii.supernova_emoji_library.a;

public interface g {
	void a();

	void b();
}
